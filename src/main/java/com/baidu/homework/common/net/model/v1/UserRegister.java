/*
 * Serializable wrapper whose single user field starts as a fresh UserInfo.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 用户信息采集
 */
public class UserRegister implements Serializable {
    public UserInfo user = new UserInfo(); //    用户信息
    public UserRegister() {
   } 
}
