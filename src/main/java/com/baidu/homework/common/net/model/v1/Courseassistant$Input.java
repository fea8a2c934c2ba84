/*
 * Request for /course/course/assistant keyed by a single course id. The constructor fixes the
 * response type as Courseassistant, along with the path and method code 1. The private constructor
 * leaves the two static builders as the only way to create an instance.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Courseassistant$Input extends InputBase {
    public static final String URL = "/course/course/assistant";

    /** 课程id */
    public int courseId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        return map;
    }

    private Courseassistant$Input(int courseId) {
        __aClass = Courseassistant.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // Course id 12 gives host + "/course/course/assistant?&courseId=12"; an int is appended
        // without encoding.
        sb.append("&courseId=").append(courseId);
        return sb.toString();
    }

    public static Courseassistant$Input buildInput(int courseId) {
        return new Courseassistant$Input(courseId);
    }

    public static Courseassistant$Input buildWebSocketInput(int courseId) {
        return new Courseassistant$Input(courseId);
    }
}
