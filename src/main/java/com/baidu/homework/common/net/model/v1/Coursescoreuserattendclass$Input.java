/*
 * Describes a request keyed by a course id and a lesson id, whose reply is read as
 * Coursescoreuserattendclass. Objects come only from the two static factories. getParams turns the
 * ids into a map for sending, and toString builds a string that starts with
 * LiveCommon.getAppName() rather than a host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursescoreuserattendclass$Input extends InputBase {
    public static final String URL = "/course/score/userattendclass";

    public long courseId;
    public long lessonId;

    private Coursescoreuserattendclass$Input(long courseId, long lessonId) {
        __aClass = Coursescoreuserattendclass.class;
        // __url repeats the text of the URL constant that toString uses, so an edit to one path
        // must be copied to the other to keep them in step.
        __url = "/course/score/userattendclass";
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
		// Here courseId comes first, so ids 3 and 9 give the tail ?&courseId=3&lessonId=9.
		sb.append("&courseId=" + courseId);
		sb.append("&lessonId=" + lessonId);
        return sb.toString();
    }

    public static Coursescoreuserattendclass$Input buildInput(long courseId, long lessonId) {
        return new Coursescoreuserattendclass$Input(courseId, lessonId);
    }

    public static Coursescoreuserattendclass$Input buildWebSocketInput(long courseId, long lessonId) {
        return new Coursescoreuserattendclass$Input(courseId, lessonId);
    }

}
