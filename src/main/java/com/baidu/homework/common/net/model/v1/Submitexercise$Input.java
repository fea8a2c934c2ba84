/*
 * Submits a student's exercise answers to /course/exercise/submitexercise, with Submitexercise as
 * the response class. Course, lesson and class ids, a purpose code, a long examId and the answers
 * as one string go in through the private constructor. Unlike most inputs here, only buildInput
 * exists, with no WebSocket factory. getParams passes the raw values, and toString shows them
 * after the app name, encoding exerciseList.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Submitexercise$Input extends InputBase {
    public static final String URL = "/course/exercise/submitexercise";
    public int courseId;
    public int lessonId;
    /**
     * Holds all answers in a single string, so callers must pack them before building the input.
     */
    public String exerciseList;
    public int purpose;
    public int classId;
    /**
     * Kept as a long while the other ids are ints.
     */
    public long examId;

    /**
     * Six keys, one per field; exerciseList is passed without encoding.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        params.put("lessonId", this.lessonId);
        params.put("exerciseList", this.exerciseList);
        params.put("purpose", this.purpose);
        params.put("classId", this.classId);
        params.put("examId", this.examId);
        return params;
    }

    private Submitexercise$Input(int courseId, int lessonId, String exerciseList, int purpose, int classId, long examId) {
        super.__aClass = Submitexercise.class;
        super.__url = "/course/exercise/submitexercise";
        super.__method = 1;
        this.courseId =courseId;
        this.lessonId =lessonId;
        this.exerciseList =exerciseList;
        this.purpose =purpose;
        this.classId =classId;
        this.examId =examId;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        build.append(LiveCommon.getAppName()).append(URL).append("?");
        build.append("&courseId=").append(courseId);
        build.append("&lessonId=").append(lessonId);
        // Only exerciseList is encoded, since it is the only string field.
        build.append("&exerciseList=").append(StringUtils.encode(exerciseList));
        build.append("&purpose=").append(purpose);
        build.append("&classId=").append(classId);
        build.append("&examId=").append(examId);
        return build.toString();
    }

    /**
     * The only factory; the argument order must match the constructor's.
     */
    public static Submitexercise$Input buildInput(int courseId, int lessonId, String exerciseList, int purpose, int classId, long examId) {
        return  new Submitexercise$Input(courseId, lessonId, exerciseList, purpose, classId, examId);
    }
}
