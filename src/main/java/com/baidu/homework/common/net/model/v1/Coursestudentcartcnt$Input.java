/*
 * Describes a parameterless request whose reply is read as Coursestudentcartcnt. getParams returns
 * a new empty map on every call, and toString yields only Config.getHost() followed by the path
 * and a trailing '?'.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Coursestudentcartcnt$Input extends InputBase {
    public static final String URL = "/course/student/cartcnt";

    private Coursestudentcartcnt$Input() {
        __aClass = Coursestudentcartcnt.class;
        __url = "/course/student/cartcnt";
        __method = 1;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // With no fields, the result ends at '?' with nothing after it.
        return sb.toString();
    }

    public static Coursestudentcartcnt$Input buildInput() {
        return new Coursestudentcartcnt$Input();
    }

    /**
     * Returns the same kind of object as buildInput.
     */
    public static Coursestudentcartcnt$Input buildWebSocketInput() {
        return new Coursestudentcartcnt$Input();
    }

}
