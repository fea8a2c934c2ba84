/*
 * Describes a parameterless request whose reply is read as Coursestudentcartlist, created only
 * through the static factories. getParams returns a new empty map on every call, and toString
 * gives LiveCommon.getAppName() followed by the path and a bare '?'.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursestudentcartlist$Input extends InputBase {
    public static final String URL = "/course/student/cartlist";

    private Coursestudentcartlist$Input() {
        __aClass = Coursestudentcartlist.class;
        __url = "/course/student/cartlist";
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
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        return sb.toString();
    }

    /**
     * Both factories return an identical fresh object, and no state is shared between calls.
     */
    public static Coursestudentcartlist$Input buildInput() {
        return new Coursestudentcartlist$Input();
    }

    public static Coursestudentcartlist$Input buildWebSocketInput() {
        return new Coursestudentcartlist$Input();
    }

}
