/*
 * Response holding the isNew value and a student info object.
 */
package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;

import com.baidu.homework.base.Config;

import java.io.Serializable;

public class AppUserInfo implements Serializable {

    public String isNew = "";

    /*学生信息*/
    public AppUserInfo$Info info;

    public AppUserInfo() {
        info = new AppUserInfo$Info();
    }

    public String getIsNew() {
        // "/a" becomes the host followed by "/a". Empty, null or "http"-prefixed values are
        // returned unchanged.
        return !TextUtils.isEmpty(isNew) && !isNew.startsWith("http") ? Config.getHost() + isNew : isNew;
    }
}
