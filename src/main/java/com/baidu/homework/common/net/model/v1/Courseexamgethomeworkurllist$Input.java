/*
 * Describes a request to URL with a long courseId and lessonId, created only by buildInput through
 * a private constructor that sets the inherited __aClass to Courseexamgethomeworkurllist, __url to
 * URL and __method to 1. getParams returns both ids in a new map, and toString writes them after
 * LiveCommon.getAppName() and URL. Its fields and methods match
 * Courseexamgetfinalexamurllist$Input except for URL, the response class and the lack of
 * buildWebSocketInput.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Courseexamgethomeworkurllist$Input extends InputBase {
    
    public static final String URL = "/course/exam/gethomeworkurllist";
    public long courseId;
    public long lessonId;
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap();
        params.put("courseId", courseId);
        params.put("lessonId", lessonId);
        return params;
    }

    private Courseexamgethomeworkurllist$Input(long courseId,  long lessonId) {
        __aClass = Courseexamgethomeworkurllist.class;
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
        return sb.toString();
    }

    public static Courseexamgethomeworkurllist$Input buildInput( long courseId,  long lessonId) {
        return new Courseexamgethomeworkurllist$Input(courseId, lessonId);
    }
}
