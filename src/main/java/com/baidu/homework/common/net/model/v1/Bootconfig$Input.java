/*
 * Builds the parameterless /flipped/app/bootconfig request, recording Bootconfig as the result
 * type and __method 0; buildInput is the only way to create one.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Bootconfig$Input extends InputBase {
    public static final String URL = "/flipped/app/bootconfig";

    @Override
    public Map<String, Object> getParams() {
        // Always returns a new empty map, since the request has no fields.
        Map<String, Object> __params = new HashMap<String, Object>();

        return __params;
    }

    private Bootconfig$Input() {
        __aClass = Bootconfig.class;
        __url = URL;
        __method = 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        // toString therefore ends with a bare '?' after getAppName() and the URL.
        sb.append(URL).append("?");

        return sb.toString();
    }

    public static Bootconfig$Input buildInput() {
        return new Bootconfig$Input();
    }
}
