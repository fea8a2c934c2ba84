/*
 * Builds the /elive/interact/cancelmic request from courseId, lessonId and classId, recording
 * CancelApplyMic as the result type and __method 1. The constructor also fixes role, so getParams
 * and toString each carry four values. toString prefixes them with getAppName(), the URL and '?'.
 * buildWebSocketInput is the only factory.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class CancelApplyMic$Input extends InputBase {
    public static final String URL = "/elive/interact/cancelmic";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("courseId", courseId);
        __params.put("lessonId", lessonId);
        __params.put("classId", classId);
        __params.put("role", role);
        return __params;
    }

    public int courseId;
    public int lessonId;
    public int classId;
    public int role;

    private CancelApplyMic$Input(int courseId, int lessonId, int classId) {
        __aClass = CancelApplyMic.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.classId = classId;
        // role is not a constructor argument: every instance starts with 2, and only the public
        // field can change it.
        role = 2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");

        // Example: ids 5, 6 and 7 give '...cancelmic?&courseId=5&lessonId=6&classId=7&role=2'.
        sb.append("&courseId=").append(courseId);
        sb.append("&lessonId=").append(lessonId);
        sb.append("&classId=").append(classId);
        sb.append("&role=").append(role);

        return sb.toString();
    }

    public static CancelApplyMic$Input buildWebSocketInput(int courseId, int lessonId, int classId) {
        return new CancelApplyMic$Input(courseId, lessonId, classId);
    }
}
