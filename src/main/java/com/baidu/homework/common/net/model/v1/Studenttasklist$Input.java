/*
 * Describes a parameterless request to /course/student/studenttasklist, with Studenttasklist as
 * the response class. The private constructor only sets the InputBase fields. The two factories
 * build the same thing, getParams is always empty, and toString yields the app name, the path and
 * a trailing "?".
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Studenttasklist$Input extends InputBase {
    public static final String URL = "/course/student/studenttasklist";

    /**
     * Returns a new empty map, since the task list takes no arguments.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }

    private Studenttasklist$Input() {
        super.__aClass = Studenttasklist.class;
        super.__url = "/course/student/studenttasklist";
        super.__method = 1;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With no parameters, the string ends at the "?".
        builder.append(LiveCommon.getAppName()).append(URL).append("?");
        return builder.toString();
    }

    public static Studenttasklist$Input buildInput() {
        return new Studenttasklist$Input();
    }

    public static Studenttasklist$Input buildWebSocketInput() {
        return new Studenttasklist$Input();
    }
}
