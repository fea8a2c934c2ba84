/*
 * Model that SetAccessToken$Input names as its class; every field starts non-null, with empty
 * strings, zero ints and a fresh UserInfo object.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class SetAccessToken implements Serializable {
    public String code = "";
    public SetAccessToken$UserInfo userInfo = new SetAccessToken$UserInfo();
    public String zybuss = "";
    public String phoneNumber = "";
    public int passwordExist = 0;
    public int skipBtn = 0;
}
