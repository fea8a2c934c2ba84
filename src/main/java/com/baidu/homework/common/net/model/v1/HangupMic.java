/*
 * Builds the request for the /elive/interact/hangupmic path. Input holds the course, lesson and
 * class ids plus toUid and reason, and the outer class has no response fields. The only factory is
 * buildWebSocketInput, which calls the private constructor; that constructor sets the inherited
 * __aClass, __url and __method and fixes role.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HangupMic implements Serializable {
    public static class Input extends InputBase {
        public int courseId;
        public int lessonId;
        public int classId;
        public int role;
        public String toUid;
        public String reason;
        public static final String URL = "/elive/interact/hangupmic";

        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("courseId", this.courseId);
            params.put("lessonId", this.lessonId);
            params.put("classId", this.classId);
            params.put("role", this.role);
            params.put("toUid", this.toUid);
            params.put("reason", this.reason);
            return params;
        }

        /**
         * role is not a parameter: every Input built here has role 2, and getParams and toString
         * both report that value.
         */
        private Input(int courseId, int lessonId, int classId, String toUid, String reason) {
            __aClass = HangupMic.class;
            __url = "/elive/interact/hangupmic";
            __method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.classId = classId;
            this.role = 2;
            this.toUid = toUid;
            this.reason = reason;
        }

        /**
         * For courseId 10, lessonId 20, classId 3 and toUid "7", this yields the app name, then
         * /elive/interact/hangupmic?&courseId=10&lessonId=20&classId=3&role=2&toUid=7. toUid is
         * appended as it is, without StringUtils.encode.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName()).append("/elive/interact/hangupmic").append("?");
            builder.append("&courseId=").append(this.courseId);
            builder.append("&lessonId=").append(this.lessonId);
            builder.append("&classId=").append(this.classId);
            builder.append("&role=").append(this.role);
            builder.append("&toUid=").append(this.toUid);
            return builder.toString();
        }

        public static Input buildWebSocketInput(int courseId, int lessonId, int classId, String toUid, String reason) {
            return new Input(courseId, lessonId, classId, toUid, reason);
        }
    }
}
