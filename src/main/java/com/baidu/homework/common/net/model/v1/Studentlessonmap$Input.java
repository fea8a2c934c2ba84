/*
 * Describes one request to /course/student/studentlessonmap carrying a single courseId, with
 * Studentlessonmap as the response class. The constructor is private, so instances come only from
 * the two static factories. The constructor fills the InputBase fields, getParams hands courseId
 * to the request layer as a map, and toString renders the same value after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Studentlessonmap$Input extends InputBase {
    public static final String URL = "/course/student/studentlessonmap";
    public int courseId;

    /**
     * Builds a new map on each call, so callers may change the result without touching this
     * object.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        return params;
    }

    private Studentlessonmap$Input(int courseId) {
        super.__aClass = Studentlessonmap.class;
        super.__url = "/course/student/studentlessonmap";
        super.__method = 1;
        this.courseId =courseId;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        // The query text begins with "?" and each pair starts with "&", so courseId 12 yields
        // "?&courseId=12" after the app name and URL.
        build.append(LiveCommon.getAppName()).append(URL).append("?");
        build.append("&courseId=").append(courseId);
        return build.toString();
    }

    public static Studentlessonmap$Input buildInput(int courseId) {
        return  new Studentlessonmap$Input(courseId);
    }

    /**
     * Builds exactly what buildInput builds; nothing here separates the two paths.
     */
    public static Studentlessonmap$Input buildWebSocketInput(int courseId) {
        return  new Studentlessonmap$Input(courseId);
    }
}
