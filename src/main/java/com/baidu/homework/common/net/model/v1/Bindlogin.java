/*
 * Result of Bindlogin$Input, with zybuss and loginType starting empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Bindlogin implements Serializable {
    public String zybuss = "";
    public String loginType = ""; // 登录类型
}
