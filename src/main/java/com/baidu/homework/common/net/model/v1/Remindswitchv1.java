/*
 * Sends a switchact value and a course id to /course/student/remindswitch and reads back a single
 * int result. Input is built only through buildInput, and unlike the other Input classes here it
 * sets __method to 0.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class Remindswitchv1 implements Serializable {
    /**
     * Stays at 0 until a reply fills it.
     */
    public int result = 0;

    public static class Input extends com.baidu.homework.common.net.model.v1.common.InputBase {
        public static final String URL = "/course/student/remindswitch";

        // 操作方式
        public int switchact;

        // 课程id
        public String courseId;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("switchact", switchact);
            // courseId is a String here, so a null value goes into the map as null and toString
            // prints it as null; switchact is boxed.
            params.put("courseId", courseId);
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Config.getHost());
            sb.append("/course/student/remindswitch").append("?");
            sb.append("&switchact=").append(switchact);
            sb.append("&courseId=").append(courseId);
            return sb.toString();
        }

        private Input(int switchact, String courseId) {
            __aClass = Remindswitchv1.class;
            __url = URL;
            __method = 0;
            this.switchact = switchact;
            this.courseId = courseId;
        }

        public static Input buildInput(int switchact, String courseId) {
            return new Input(switchact, courseId);
        }
    }
}
