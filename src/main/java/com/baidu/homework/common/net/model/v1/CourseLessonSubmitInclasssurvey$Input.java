/*
 * Describes the submission of answers to a lesson's in-class survey. buildInput goes through the
 * private constructor, which records CourseLessonSubmitInclasssurvey as the paired class and sets
 * the submit path. getParams exposes courseId, lessonId and the answer text under their own names.
 * toString renders the same three values as a query string after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class CourseLessonSubmitInclasssurvey$Input extends InputBase {

    public static final String URL = "/course/lesson/submitinclasssurvey";

    /**
     * 课程id
     */
    public int courseId;

    /**
     * 课节id
     */
    public int lessonId;

    /**
     * 答案，判断题传1（对）、2（错）
     */
    public String answer;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        map.put("lessonId", lessonId);
        map.put("answer", answer);
        return map;
    }

    private CourseLessonSubmitInclasssurvey$Input(int courseId, int lessonId, String answer) {
        __aClass = CourseLessonSubmitInclasssurvey.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.answer = answer;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        sb.append("&courseId=").append(courseId);
        sb.append("&lessonId=").append(lessonId);
        // Only answer goes through StringUtils.urlEncode, since it is the one text field. For
        // courseId=12 and lessonId=3, the string up to this point ends in
        // "/course/lesson/submitinclasssurvey?&courseId=12&lessonId=3".
        sb.append("&answer=").append(StringUtils.urlEncode(answer));
        return sb.toString();
    }

    /**
     * @param courseId 课程id
     * @param lessonId 课节id
     * @param answer   答案，判断题传1（对）、2（错）
     */
    public static CourseLessonSubmitInclasssurvey$Input buildInput(int courseId, int lessonId, String answer) {
        return new CourseLessonSubmitInclasssurvey$Input(courseId, lessonId, answer);
    }

}
