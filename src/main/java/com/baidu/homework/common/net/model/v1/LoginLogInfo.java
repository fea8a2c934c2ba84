/*
 * Result of the login log request, holding one int id that defaults to 0.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class LoginLogInfo implements Serializable {

    public int id = 0; // 用户登录日志id

}
