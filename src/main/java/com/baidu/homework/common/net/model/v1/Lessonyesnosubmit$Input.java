/*
 * Builds the request for /course/lesson/yesnosubmit, carrying courseId, lessonId and an int
 * answer, and is tied through __aClass to the empty Lessonyesnosubmit model. It is built through
 * buildInput or buildWebSocketInput, which create identical objects. toString writes the URL on
 * LiveCommon.getAppName(), and getParams returns the same three values as a map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Lessonyesnosubmit$Input extends InputBase {

        public final static String URL = "/course/lesson/yesnosubmit";

        /**
         * courseId and lessonId are long here, whereas the other inputs in this package use int
         * for them.
         */
        public long courseId;

        public long lessonId;

        public int answer;

        private Lessonyesnosubmit$Input(long courseId, long lessonId, int answer) {
            __aClass = Lessonyesnosubmit.class;
            __url = URL;
            __method = 1;
            
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.answer = answer;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // answer 1 with courseId 100 and lessonId 200 yields prefix +
            // '/course/lesson/yesnosubmit?&courseId=100&lessonId=200&answer=1'.
            StringBuilder URLBuilder = new StringBuilder();
            URLBuilder.append(LiveCommon.getAppName()).append(URL).append("?");
            URLBuilder.append("&courseId=").append(this.courseId);
            URLBuilder.append("&lessonId=").append(this.lessonId);
            URLBuilder.append("&answer=").append(this.answer);
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            // courseId and lessonId box to Long rather than Integer, which matters to any consumer
            // that casts the map values.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("courseId", this.courseId);
            params.put("lessonId", this.lessonId);
            params.put("answer", this.answer);
            return params;
        }

        public static Lessonyesnosubmit$Input buildInput(long courseId, long lessonId, int answer) {
            return new Lessonyesnosubmit$Input(courseId, lessonId, answer);
        }

        public static Lessonyesnosubmit$Input buildWebSocketInput(long courseId, long lessonId, int answer) {
            return new Lessonyesnosubmit$Input(courseId, lessonId, answer);
        }
    }
