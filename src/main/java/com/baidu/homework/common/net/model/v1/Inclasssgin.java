/*
 * Sends courseId and lessonId to the /course/score/inclasssgin path and reads back a ScoreInfo
 * holding an int score and a comment string. A new Inclasssgin starts with a default ScoreInfo,
 * score 0 and an empty comment, rather than null. buildInput and buildWebSocketInput both reach
 * the private constructor with the same two ids, and that constructor also sets __aClass, __url
 * and __method.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Inclasssgin implements Serializable {
    public ScoreInfo scoreInfo = new ScoreInfo();

    public static class ScoreInfo implements Serializable {
        public int score = 0;
        public String comment = "";
    }

    public static class Input extends InputBase {
        public int courseId;
        public int lessonId;
        public static final String URL = "/course/score/inclasssgin";

        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("courseId", this.courseId);
            params.put("lessonId", this.lessonId);
            return params;
        }

        private Input(int courseId, int lessonId) {
            __aClass = Inclasssgin.class;
            __url = "/course/score/inclasssgin";
            __method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        /**
         * courseId 12 and lessonId 34 give the app name, then
         * /course/score/inclasssgin?&courseId=12&lessonId=34.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName()).append("/course/score/inclasssgin").append("?");
            builder.append("&courseId=").append(this.courseId);
            builder.append("&lessonId=").append(this.lessonId);
            return builder.toString();
        }

        public static Input buildInput(int courseId, int lessonId) {
            return new Input(courseId, lessonId);
        }

        public static Input buildWebSocketInput(int courseId, int lessonId) {
            return new Input(courseId, lessonId);
        }
    }
}
