/*
 * Builds a parameterless user info request whose reply is bound to ZYBUserInfo; getParams returns
 * a new empty map on each call.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class ZYBUserInfo$Input extends InputBase
{
    public static final String URL = "/napi/user/userinfo";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }

    private ZYBUserInfo$Input() {
        this.__aClass = ZYBUserInfo.class;
        this.__url = URL;
        this.__method = 1;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // This prefix comes from Config.getHost() rather than LiveCommon.getAppName(), so the
        // string is the host, the path and a trailing ?.
        sb.append(Config.getHost()).append(URL).append("?");
        return sb.toString();
    }

    public static ZYBUserInfo$Input buildInput() {
        return new ZYBUserInfo$Input();
    }


}
