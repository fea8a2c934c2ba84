/*
 * Describes the logout request. It carries no parameters, so getParams returns an empty map and
 * toString yields only the host from TaskRunner, the path and a trailing "?". The constructor
 * binds the path and Sessionlogout as the reply type, and both factories produce the same object.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Sessionlogout$Input extends InputBase{


    public static final String URL = "/session/submit/logout";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        return params;
    }


    private Sessionlogout$Input() {
        this.__aClass = Sessionlogout.class;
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

    public static Sessionlogout$Input  buildInput() {
        return new Sessionlogout$Input();
    }

    public static Sessionlogout$Input  buildWebSocketInput() {
        return new Sessionlogout$Input();
    }
}
