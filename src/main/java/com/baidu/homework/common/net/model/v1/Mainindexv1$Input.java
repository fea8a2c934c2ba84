/*
 * Describes the parameterless home-page index request: buildInput is the only way to get an
 * instance, and the private constructor sets the InputBase response type to Mainindexv1, the path,
 * and method code 1.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Mainindexv1$Input extends InputBase {

    public static final String URL = "/course/main/indexv1";
    @Override
    public Map<String, Object> getParams() {
        // No query parameters are sent, so each call returns a new empty map.
        Map<String, Object> map = new HashMap<String, Object>();
        return map;
    }

    private Mainindexv1$Input() {
        __aClass = Mainindexv1.class;
        __url = URL;
        __method = 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        // The result is the LiveCommon.getAppName() prefix, the path and a bare question mark.
        sb.append(URL).append("?");
        return sb.toString();
    }

    public static Mainindexv1$Input buildInput() {
        return new Mainindexv1$Input();
    }
    
}
