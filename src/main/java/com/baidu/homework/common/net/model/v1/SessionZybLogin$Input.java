/*
 * Describes a login request with no parameters: getParams returns an empty map, and toString gives
 * only the host, the path and a trailing "?". Unlike the other session requests in this package,
 * the host comes from Config rather than TaskRunner. The constructor binds SessionZybLogin as the
 * reply type.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class SessionZybLogin$Input extends InputBase{


    public static final String URL = "/session/submit/zyblogin";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        return params;
    }


    private SessionZybLogin$Input() {
        this.__aClass = SessionZybLogin.class;
        this.__url = URL;
        this.__method = 1;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost())
            .append(URL)
            .append("?");  

        return sb.toString();
    }

    public static SessionZybLogin$Input  buildInput() {
        return new SessionZybLogin$Input();
    }

    public static SessionZybLogin$Input  buildWebSocketInput() {
        return new SessionZybLogin$Input();
    }
}
