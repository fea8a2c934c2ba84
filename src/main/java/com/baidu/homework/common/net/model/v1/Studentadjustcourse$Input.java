/*
 * Wraps a course id for the adjustcourse endpoint and is reachable only through buildInput.
 * getParams returns the id as a one-entry map, and toString prefixes the path with
 * LiveCommon.getAppName.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Studentadjustcourse$Input extends InputBase {
    public int courseId;

    public static final String URL = "/course/student/adjustcourse";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();

        params.put("courseId", this.courseId);
        return params;
    }

    /**
     * Sets the InputBase routing fields first, pointing them at Studentadjustcourse, and then
     * stores the course id.
     */
    private Studentadjustcourse$Input(int courseId) {
        super();
        this.__aClass = Studentadjustcourse.class;
        this.__url = URL;
        this.__method = 1;

        this.courseId = courseId;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(LiveCommon.getAppName());
        buff.append(URL).append("?");
        // Course 42 renders as the app name, then the path, then ?&courseId=42.
        buff.append("&courseId=").append(courseId);
        return buff.toString();
    }

    public static Studentadjustcourse$Input buildInput(int courseId) {
        return new Studentadjustcourse$Input(courseId);
    }
}
