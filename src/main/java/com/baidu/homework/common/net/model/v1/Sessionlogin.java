package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 账号密码登录
 * 
 */
public class Sessionlogin implements Serializable {

    /**
     * 助手bduss 
     */    
    public String zybuss = "";

}
