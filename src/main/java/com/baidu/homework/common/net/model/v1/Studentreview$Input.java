/*
 * Describes a request to /course/student/studentreview for one course and lesson, with
 * Studentreview as the response class. The private constructor fills the InputBase fields and the
 * two ids. getParams returns the ids as boxed Integers under "courseId" and "lessonId", and
 * toString renders the same pairs in the same order after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Studentreview$Input extends InputBase {
    public static final String URL = "/course/student/studentreview";
    public int courseId;
    public int lessonId;

    /**
     * Key names must match what the server expects; a new map is built on every call.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        params.put("lessonId", this.lessonId);
        return params;
    }

    private Studentreview$Input(int courseId, int lessonId) {
        super.__aClass = Studentreview.class;
        super.__url = "/course/student/studentreview";
        super.__method = 1;
        this.courseId =courseId;
        this.lessonId =lessonId;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        build.append(LiveCommon.getAppName()).append(URL).append("?");
        build.append("&courseId=").append(courseId);
        // Both ids are plain ints, so no encoding is applied, e.g. "?&courseId=3&lessonId=7".
        build.append("&lessonId=").append(lessonId);
        return build.toString();
    }

    public static Studentreview$Input buildInput(int courseId, int lessonId) {
        return  new Studentreview$Input(courseId, lessonId);
    }

    /**
     * Same result as buildInput; both factories take the ids in the same order.
     */
    public static Studentreview$Input buildWebSocketInput(int courseId, int lessonId) {
        return  new Studentreview$Input(courseId, lessonId);
    }
}
