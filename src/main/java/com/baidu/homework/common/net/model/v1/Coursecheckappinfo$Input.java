/*
 * Request for /course/stat/checkappinfo that sends no parameters. The constructor fixes the
 * Coursecheckappinfo reply type, the path and method code 1.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Coursecheckappinfo$Input extends InputBase {
    public static final String URL = "/course/stat/checkappinfo";

    @Override
    public Map<String, Object> getParams() {
        // Returns a new empty map on every call, since this request has no fields.
        Map<String, Object> map = new HashMap<String, Object>();
        return map;
    }

    private Coursecheckappinfo$Input() {
        __aClass = Coursecheckappinfo.class;
        __url = URL;
        __method = 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        // The result ends right after the "?", as host + "/course/stat/checkappinfo?".
        sb.append(URL).append("?");
        return sb.toString();
    }

    public static Coursecheckappinfo$Input buildInput() {
        return new Coursecheckappinfo$Input();
    }

    public static Coursecheckappinfo$Input buildWebSocketInput() {
        return new Coursecheckappinfo$Input();
    }
}
