/*
 * Describes one request to the recommendation path with a single class id: buildInput creates it,
 * getParams gives the id as a one-entry map, and toString prints it after Config's host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FlippedClassInRecomend$Input extends InputBase {
    public static final String URL = "/flipped-classin/room/recommend";

    public int classId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("classId", classId);
        return __params;
    }

    private FlippedClassInRecomend$Input(int classId) {
        __aClass = FlippedClassInRecomend.class;
        __url = URL;
        __method = 1;
        this.classId = classId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // For classId 12 the text ends with URL followed by ?&classId=12. The id is an int, so it
        // is appended without StringUtils.encode, unlike the key in the image request.
        sb.append("&classId=").append(classId);
        return sb.toString();
    }

    public static FlippedClassInRecomend$Input buildInput(int classId) {
        return new FlippedClassInRecomend$Input(classId);
    }
}
