/*
 * Describes a request to /course/student/pullmessage that takes no parameters, with
 * Studentpullmessage as the response class. Instances come only from the static factories, which
 * both call the private constructor.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Studentpullmessage$Input extends InputBase {
    public static final String URL = "/course/student/pullmessage";

    /**
     * Always empty, because the endpoint carries no arguments.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }

    private Studentpullmessage$Input() {
        super.__aClass = Studentpullmessage.class;
        super.__url = URL;
        super.__method = 1;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Uses Config.getHost() as the prefix, unlike the inputs that use the app name, and ends
        // on a bare "?".
        builder.append(Config.getHost()).append(URL).append("?");
        return builder.toString();
    }

    public static Studentpullmessage$Input buildInput() {
        return new Studentpullmessage$Input();
    }

    public static Studentpullmessage$Input buildWebSocketInput() {
        return new Studentpullmessage$Input();
    }
}
