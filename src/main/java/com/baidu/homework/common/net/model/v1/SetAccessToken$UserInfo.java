/*
 * Nested user details kept by SetAccessToken, starting with an empty name and avatar and with sex
 * set to Sex.UNKNOWN.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.sapi2.social.config.Sex;

import java.io.Serializable;

public class SetAccessToken$UserInfo implements Serializable {
    public String uname = "";
    public String avatar = "";
    public Sex sex = Sex.UNKNOWN;
}
