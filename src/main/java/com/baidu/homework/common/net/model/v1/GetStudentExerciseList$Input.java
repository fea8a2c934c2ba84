/*
 * Request for a student's exercise list in one lesson of a course. A factory hands both int ids to
 * the private constructor, which sets the InputBase fields, and getParams and toString expose the
 * ids as a map and as a query-style string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 题目同步接口
 */
public class GetStudentExerciseList$Input extends InputBase {


    public static final String URL = "/course/exercise/getStudentExerciseList";
    /**
     * 课程id
     */
    public int courseId;
    /**
     * 课堂id
     */
    public int lessonId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap();
        map.put("courseId", courseId);
        map.put("lessonId", lessonId);

        return map;
    }
    /**
     * Private, so instances come only from the two factories below.
     */
    private GetStudentExerciseList$Input(int courseId, int lessonId) {
        __aClass = GetStudentExerciseList.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        StringBuilder _sb = new StringBuilder();
        _sb.append(LiveCommon.getAppName());
        _sb.append(URL).append("?");
        //courseId
        _sb.append("&courseId=").append(this.courseId);
        //lessonId
        _sb.append("&lessonId=").append(this.lessonId);

        return _sb.toString();
    }

    public static GetStudentExerciseList$Input buildInput(int courseId, int lessonId) {
        return new GetStudentExerciseList$Input(courseId, lessonId);
    }

    /**
     * Builds exactly the same object as buildInput; nothing here differs for the web-socket name.
     */
    public static GetStudentExerciseList$Input buildWebSocketInput(int courseId, int lessonId) {
        return new GetStudentExerciseList$Input(courseId, lessonId);
    }
}
