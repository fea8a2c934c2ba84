/*
 * Builds the class-change request, which carries one class id string. The private constructor sets
 * NapiClassUpdate as the response type, plus the path and method code 1. The map holds the raw id,
 * while toString passes it through StringUtils.encode after the Config.getHost prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NapiClassUpdate$Input extends InputBase {

    public static final String URL = "/napi/user/classupdate";
    //新班级id
    public String classId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        // A null classId is stored in the map as null.
        map.put("classId", classId);
        return map;
    }

    private NapiClassUpdate$Input(String classId) {
        __aClass = NapiClassUpdate.class;
        __url = URL;
        __method = 1;

        this.classId = classId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        sb.append("&").append("classId=").append(StringUtils.encode(this.classId));
        return sb.toString();
    }

    public static NapiClassUpdate$Input buildInput(String classId) {
        return new NapiClassUpdate$Input(classId);
    }

    /**
     * Returns exactly what buildInput returns; no separate field is set for this path.
     */
    public static NapiClassUpdate$Input buildWebSocketInput(String classId) {
    	NapiClassUpdate$Input httpInput = buildInput(classId);
        return httpInput;
    }
    
}
