/*
 * Describes one request for a lesson's word list. buildInput packs a course id and a lesson id
 * into the object, and the constructor records the reply class Lesson_lessonwordlist and the path
 * on inherited fields. getParams and toString read the two public fields each time they run, so
 * changing the fields after buildInput changes both results.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Lesson_lessonwordlist$Input extends InputBase {
    public static final String URL = "/course/lesson/lessonwordlist";

    public int courseId;
    public int lessonId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("courseId", courseId);
        __params.put("lessonId", lessonId);
        return __params;
    }

    private Lesson_lessonwordlist$Input(int courseId, int lessonId) {
        __aClass = Lesson_lessonwordlist.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        // With courseId 5 and lessonId 7 this yields the host followed by
        // /course/lesson/lessonwordlist?&courseId=5&lessonId=7.
        sb.append("&courseId=").append(courseId);
        sb.append("&lessonId=").append(lessonId);
        return sb.toString();
    }

    public static Lesson_lessonwordlist$Input buildInput(int courseId, int lessonId) {
        return new Lesson_lessonwordlist$Input(courseId, lessonId);
    }
}
