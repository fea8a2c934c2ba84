/*
 * Describes a request with no parameters: getParams returns an empty map, and toString ends right
 * after the "?" that follows the host from TaskRunner and the path. The private constructor only
 * binds the path and the SessionReLogin reply type, so buildInput and buildWebSocketInput yield
 * equal objects.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class SessionReLogin$Input extends InputBase{


    public static final String URL = "/session/submit/relogin";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        return params;
    }


    private SessionReLogin$Input() {
        this.__aClass = SessionReLogin.class;
        this.__url = URL;
        this.__method = 1;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TaskRunner.getServerHost())
            .append(URL)
            .append("?");  

        return sb.toString();
    }

    public static SessionReLogin$Input  buildInput() {
        return new SessionReLogin$Input();
    }

    public static SessionReLogin$Input  buildWebSocketInput() {
        return new SessionReLogin$Input();
    }
}
