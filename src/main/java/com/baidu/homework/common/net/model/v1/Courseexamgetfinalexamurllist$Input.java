/*
 * Describes a request to URL keyed by two longs, courseId and lessonId, built through buildInput
 * or buildWebSocketInput, which both call the same private constructor. The constructor links the
 * request to Courseexamgetfinalexamurllist through the inherited __aClass and sets __url and
 * __method. getParams puts both ids into a new map, and toString appends them after
 * LiveCommon.getAppName() and URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Courseexamgetfinalexamurllist$Input extends InputBase {
    
    public static final String URL = "/course/exam/getfinalexamurllist";
    public long courseId;
    public long lessonId;
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap();
        params.put("courseId", courseId);
        params.put("lessonId", lessonId);
        return params;
    }

    private Courseexamgetfinalexamurllist$Input(long courseId,  long lessonId) {
        __aClass = Courseexamgetfinalexamurllist.class;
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
        sb.append("&courseId=").append(courseId);
        sb.append("&lessonId=").append(lessonId);
        // For courseId 7 and lessonId 12, the query part reads ?&courseId=7&lessonId=12.
        return sb.toString();
    }

    public static Courseexamgetfinalexamurllist$Input buildInput( long courseId,  long lessonId) {
        return new Courseexamgetfinalexamurllist$Input(courseId, lessonId);
    }

    public static Courseexamgetfinalexamurllist$Input buildWebSocketInput( long courseId,  long lessonId) {
        return new Courseexamgetfinalexamurllist$Input(courseId, lessonId);
    }
}
