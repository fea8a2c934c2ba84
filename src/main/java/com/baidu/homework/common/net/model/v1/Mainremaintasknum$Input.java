/*
 * Builds the parameterless remaining-task request. buildInput calls the private constructor, which
 * sets the response type Mainremaintasknum, the path and method code 1. toString yields the
 * LiveCommon.getAppName() prefix, the path and a bare question mark.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Mainremaintasknum$Input extends InputBase {

    public static final String URL = "/course/main/remaintasknum";
    @Override
    public Map<String, Object> getParams() {
        // No parameters are sent, and each call returns a new empty map.
        Map<String, Object> map = new HashMap<String, Object>();
        return map;
    }

    private Mainremaintasknum$Input() {
        __aClass = Mainremaintasknum.class;
        __url = URL;
        __method = 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        return sb.toString();
    }

    public static Mainremaintasknum$Input buildInput() {
        return new Mainremaintasknum$Input();
    }
    
}
