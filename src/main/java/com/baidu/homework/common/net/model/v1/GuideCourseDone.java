/*
 * Sends one status value to the guide-course-done path and reads back an int result, which starts
 * at 0 in a new instance. buildInput is the only way to get an Input, and it sets the inherited
 * __aClass, __url and __method before storing status.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GuideCourseDone implements Serializable {
    public int result = 0;

    public static class Input extends InputBase {
        public int status;
        public static final String URL = "/course/main/guideCourseDone";

        public Map<String, Object> getParams() {
            HashMap params = new HashMap();
            params.put("status", this.status);
            return params;
        }

        private Input(int status) {
            __aClass = GuideCourseDone.class;
            __url = "/course/main/guideCourseDone";
            __method = 1;
            this.status = status;
        }

        /**
         * For status 1 the string is the app name, then /course/main/guideCourseDone?&status=1.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(LiveCommon.getAppName()).append("/course/main/guideCourseDone").append("?");
            builder.append("&status=").append(this.status);
            return builder.toString();
        }

        public static Input buildInput(int status) {
            return new Input(status);
        }
    }
}
