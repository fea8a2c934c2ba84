/*
 * Describes a parameterless request to /course/udesk/getservicephone. The private constructor ties
 * the URL to the Courseudeskgetservicephone response class, and both static factories return a
 * fresh instance. getParams always yields an empty map, and toString gives the app name, the path
 * and a trailing question mark.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于获取客服电话
 *
 */
public class Courseudeskgetservicephone$Input extends InputBase {

    public static final String URL = "/course/udesk/getservicephone";

    @Override
    public Map<String,Object> getParams() {
        // A new empty map is made on each call, so callers may add to it without affecting later
        // calls.
        Map<String,Object> params = new HashMap<String,Object>();
        return params;
    }

    private Courseudeskgetservicephone$Input() {
        __aClass = Courseudeskgetservicephone.class;
        __url = URL;
        // Set to 0 here, whereas the other request inputs in this package set 1.
        __method = 0;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(LiveCommon.getAppName());
        ret.append(URL).append("?");
        return ret.toString();
    }

    /**
     * 用于获取客服电话
     */
    public static Courseudeskgetservicephone$Input buildInput() {
        Courseudeskgetservicephone$Input input = new Courseudeskgetservicephone$Input();
        return input;
    }

    /**
     * 用于获取客服电话
     */
    public static Courseudeskgetservicephone$Input buildWebSocketInput() {
        Courseudeskgetservicephone$Input input = new Courseudeskgetservicephone$Input();
        return input;
    }
}
