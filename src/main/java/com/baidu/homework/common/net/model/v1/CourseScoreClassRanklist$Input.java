/*
 * Describes a request for a class ranking within one lesson of a course. Both static builders call
 * the private constructor, which pairs the request with CourseScoreClassRanklist and the
 * classranklist path. getParams exposes courseId and lessonId in a new map, and toString renders
 * them after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class CourseScoreClassRanklist$Input extends InputBase {

    public static final String URL = "/course/score/classranklist";

    /**
     * 课程id
     */
    public int courseId;

    /**
     * 课节id
     */
    public int lessonId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        map.put("lessonId", lessonId);
        return map;
    }

    private CourseScoreClassRanklist$Input(int courseId, int lessonId) {
        __aClass = CourseScoreClassRanklist.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        // For courseId=12 and lessonId=3 the result is the app name followed by
        // "/course/score/classranklist?&courseId=12&lessonId=3".
        sb.append("&courseId=").append(courseId);
        sb.append("&lessonId=").append(lessonId);
        return sb.toString();
    }

    /**
     * @param courseId 课程id
     * @param lessonId 课节id
     */
    public static CourseScoreClassRanklist$Input buildInput(int courseId, int lessonId) {
        return new CourseScoreClassRanklist$Input(courseId, lessonId);
    }

    /**
     * @param courseId 课程id
     * @param lessonId 课节id
     */
    public static CourseScoreClassRanklist$Input buildWebSocketInput(int courseId, int lessonId) {
        // Takes the same arguments and calls the same constructor as buildInput, so it returns an
        // equivalent request.
        return new CourseScoreClassRanklist$Input(courseId, lessonId);
    }
}
