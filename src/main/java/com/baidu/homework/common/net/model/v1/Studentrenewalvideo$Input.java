/*
 * Describes one request to /course/student/renewalvideo carrying a courseId, with the field-less
 * Studentrenewalvideo as the response class. The constructor is private, so callers use the two
 * factories. getParams supplies courseId to the request layer, and toString shows it after the app
 * name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Studentrenewalvideo$Input extends InputBase {
    public static final String URL = "/course/student/renewalvideo";
    public int courseId;

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        return params;
    }

    /**
     * Sets the response class, the path and the method code on InputBase before storing courseId;
     * all three must match this endpoint.
     */
    private Studentrenewalvideo$Input(int courseId) {
        super.__aClass = Studentrenewalvideo.class;
        super.__url = "/course/student/renewalvideo";
        super.__method = 1;
        this.courseId =courseId;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        // Pairs start with "&", so courseId 5 gives "...renewalvideo?&courseId=5".
        build.append(LiveCommon.getAppName()).append(URL).append("?");
        build.append("&courseId=").append(courseId);
        return build.toString();
    }

    public static Studentrenewalvideo$Input buildInput(int courseId) {
        return  new Studentrenewalvideo$Input(courseId);
    }

    public static Studentrenewalvideo$Input buildWebSocketInput(int courseId) {
        return  new Studentrenewalvideo$Input(courseId);
    }
}
