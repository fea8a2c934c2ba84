/*
 * Describes a request for a lesson's in-class survey, identified by course and lesson ids.
 * buildInput calls the private constructor, which pairs the request with
 * CourseLessonGetinclasssurvey and its URL path. getParams puts both ids into a new map, and
 * toString renders them after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class CourseLessonGetinclasssurvey$Input extends InputBase {

    public static final String URL = "/course/lesson/getinclasssurvey";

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

    private CourseLessonGetinclasssurvey$Input(int courseId, int lessonId) {
        __aClass = CourseLessonGetinclasssurvey.class;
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
        // For courseId=12 and lessonId=3 this yields the app name, then
        // "/course/lesson/getinclasssurvey?&courseId=12&lessonId=3".
        sb.append("&courseId=").append(courseId);
        sb.append("&lessonId=").append(lessonId);
        return sb.toString();
    }

    /**
     * @param courseId 课程id
     * @param lessonId 课节id
     */
    public static CourseLessonGetinclasssurvey$Input buildInput(int courseId, int lessonId) {
        return new CourseLessonGetinclasssurvey$Input(courseId, lessonId);
    }

}
