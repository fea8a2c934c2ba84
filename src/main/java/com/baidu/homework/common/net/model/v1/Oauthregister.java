/*
 * Serializable registration response with an empty zybuss string and two int flags that default to
 * zero.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Oauthregister implements Serializable {
    public String zybuss = "";

    public int passwordExist = 0;
    //是否注册
    public int isRegistered = 0;
}
