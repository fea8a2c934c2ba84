/*
 * Describes the request that aborts a user appeal. It carries no parameters, so getParams returns
 * an empty map and toString yields only the host from TaskRunner, the path and a trailing "?". The
 * constructor binds the path and SessionUserAppealAbort as the reply type, and both factories
 * produce the same object.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class SessionUserAppealAbort$Input extends InputBase{


    public static final String URL = "/session/user/appealabort";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        return params;
    }


    private SessionUserAppealAbort$Input() {
        this.__aClass = SessionUserAppealAbort.class;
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

    public static SessionUserAppealAbort$Input  buildInput() {
        return new SessionUserAppealAbort$Input();
    }

    public static SessionUserAppealAbort$Input  buildWebSocketInput() {
        return new SessionUserAppealAbort$Input();
    }
}
