/*
 * Submits a synData string with a lesson id and an exam id to /course/exam/savetestpapersyn; the
 * outer class has no reply fields of its own. buildInput is the only route to an Input, and
 * getParams and toString read the same three fields.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Savetestpapersyn implements Serializable {
    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/course/exam/savetestpapersyn";

        public String synData;
        public int lessonId;
        public int examId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            // synData goes into the map as given, while toString passes it through
            // StringUtils.encode, so a change to one path does not affect the other.
            params.put("synData", synData);
            params.put("lessonId", lessonId);
            params.put("examId", examId);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(LiveCommon.getAppName());
            sb.append(URL).append("?");
            // Only synData is encoded; lessonId and examId are ints and are appended as plain
            // digits.
            sb.append("&synData=").append(StringUtils.encode(synData));
            sb.append("&lessonId=").append(lessonId);
            sb.append("&examId=").append(examId);
            return sb.toString();
        }

        private Input(String synData, int lessonId, int examId) {
            __aClass = Savetestpapersyn.class;
            __url = URL;
            __method = 1;
            this.synData = synData;
            this.lessonId = lessonId;
            this.examId = examId;
        }

        public static Input buildInput(String synData, int lessonId, int examId) {
            return new Input(synData, lessonId, examId);
        }
    }
}
