package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 手机号状态查询
 * 
 */
public class SessionCheckPhoneStatus implements Serializable {

    /**
     * 手机号掩码是否显示(时间戳) 
     */    
    public long showEntry = 0;
    /**
     * 联合登录类型 
     */    
    public int loginType = 0;

}
