/*
 * Describes a request for the score ranking of a whole course, keyed by courseId only. Both static
 * builders reach the private constructor, which pairs the request with CourseScoreRanklist and the
 * ranklist path. getParams returns a new map holding courseId alone, and toString renders it after
 * the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class CourseScoreRanklist$Input extends InputBase {

    public static final String URL = "/course/score/ranklist";

    /**
     * 课程id
     */
    public int courseId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        return map;
    }

    private CourseScoreRanklist$Input(int courseId) {
        __aClass = CourseScoreRanklist.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        // For courseId=12 this gives the app name followed by
        // "/course/score/ranklist?&courseId=12".
        sb.append("&courseId=").append(courseId);
        return sb.toString();
    }

    /**
     * @param courseId 课程id
     */
    public static CourseScoreRanklist$Input buildInput(int courseId) {
        return new CourseScoreRanklist$Input(courseId);
    }

    /**
     * @param courseId 课程id
     */
    public static CourseScoreRanklist$Input buildWebSocketInput(int courseId) {
        // Builds exactly what buildInput builds.
        return new CourseScoreRanklist$Input(courseId);
    }
}
