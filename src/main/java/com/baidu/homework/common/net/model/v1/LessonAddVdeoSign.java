/*
 * Sends a lessonId with videoSign and from strings to the /course/lesson/addvideosign path and
 * reads back two int flags, isFirstAdd and canAddSign, both 0 in a new instance. buildInput is the
 * only route to the private constructor, which sets __aClass, __url and __method before storing
 * the three values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LessonAddVdeoSign implements Serializable {
    public int isFirstAdd = 0;
    public int canAddSign = 0;

    public static class Input extends InputBase {
        public int lessonId;
        public String videoSign;
        public String from;
        public static final String URL = "/course/lesson/addvideosign";

        /**
         * The two strings go into the map as given. Only toString passes them through
         * StringUtils.encode, so the map and the string can differ for the same Input.
         */
        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("lessonId", this.lessonId);
            params.put("videoSign", this.videoSign);
            params.put("from", this.from);
            return params;
        }

        private Input(int lessonId, String videoSign, String from) {
            __aClass = LessonAddVdeoSign.class;
            __url = "/course/lesson/addvideosign";
            __method = 1;
            this.lessonId = lessonId;
            this.videoSign = videoSign;
            this.from = from;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName()).append("/course/lesson/addvideosign").append("?");
            builder.append("&lessonId=").append(this.lessonId);
            builder.append("&videoSign=").append(StringUtils.encode(this.videoSign));
            builder.append("&from=").append(StringUtils.encode(this.from));
            return builder.toString();
        }

        public static Input buildInput(int lessonId, String videoSign, String from) {
            return new Input(lessonId, videoSign, from);
        }
    }
}
