package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 更新用户QQ
 */
public class UserQQUpdate implements Serializable {
}
