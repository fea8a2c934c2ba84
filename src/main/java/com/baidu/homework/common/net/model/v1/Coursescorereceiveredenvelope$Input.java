/*
 * Describes a request carrying a course id and a lesson id, whose reply is read as
 * Coursescorereceiveredenvelope. Instances come only from the two static factories. getParams
 * supplies the ids as a map for sending, and toString builds a string prefixed by
 * LiveCommon.getAppName() rather than a host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursescorereceiveredenvelope$Input extends InputBase {
    public static final String URL = "/course/score/receiveredenvelope";

    public long courseId;
    public long lessonId;

    private Coursescorereceiveredenvelope$Input(long courseId, long lessonId) {
        __aClass = Coursescorereceiveredenvelope.class;
        __url = "/course/score/receiveredenvelope";
        __method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", courseId);
        params.put("lessonId", lessonId);
        return params;
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
		// The string lists lessonId before courseId, and the HashMap from getParams keeps no order
		// of its own, so the two need not match. With courseId 3 and lessonId 9, the tail is
		// ?&lessonId=9&courseId=3.
		sb.append("&lessonId=" + lessonId);
		sb.append("&courseId=" + courseId);
        return sb.toString();
    }

    public static Coursescorereceiveredenvelope$Input buildInput(long courseId, long lessonId) {
        return new Coursescorereceiveredenvelope$Input(courseId, lessonId);
    }

    public static Coursescorereceiveredenvelope$Input buildWebSocketInput(long courseId, long lessonId) {
        return new Coursescorereceiveredenvelope$Input(courseId, lessonId);
    }

}
