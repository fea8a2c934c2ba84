/*
 * Models the parameterless request to /flipped/app/appuserinfo. The private constructor binds the
 * AppUserInfo response class, the path and the method code. getParams returns a new empty map on
 * each call.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class AppUserInfo$Input extends InputBase {
    public static final String URL = "/flipped/app/appuserinfo";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        return map;
    }

    private AppUserInfo$Input() {
        this.__aClass = AppUserInfo.class;
        this.__url = URL;
        this.__method = 1;
    }

    @Override
    public String toString() {
        // With no parameters, the result is the host, then the path, then a trailing question
        // mark.
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        return sb.toString();
    }

    public static AppUserInfo$Input buildInput() {
        return new AppUserInfo$Input();
    }
}
