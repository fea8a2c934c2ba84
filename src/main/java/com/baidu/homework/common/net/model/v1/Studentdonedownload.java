/*
 * Tells /course/student/donedownload that a lesson download finished, sending only lessonId; the
 * reply's success int stays 0 on a new instance. Input follows the course/student pattern: a
 * private constructor that sets method code 1, a buildInput factory, and a toString such as
 * appName + "/course/student/donedownload?&lessonId=42".
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
课程下载成功后，埋点
 */
public class Studentdonedownload implements Serializable {
    public int success = 0;

    public static class Input extends InputBase {
        public static final String URL = "/course/student/donedownload";

        public int lessonId;

        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("lessonId", lessonId);
            return map;
        }

        public static Input buildInput(int lessonId) {
            return new Input(lessonId);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName());
            builder.append(URL).append("?");
            builder.append("&lessonId=").append(lessonId);
            return builder.toString();
        }

        private Input(int lessonId) {
            __aClass = Studentdonedownload.class;
            __url = URL;
            __method = 1;
            this.lessonId = lessonId;
        }
    }

}
