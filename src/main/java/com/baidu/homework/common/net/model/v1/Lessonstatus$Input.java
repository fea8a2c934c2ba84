/*
 * Builds the request for /course/lesson/status with int courseId and lessonId, linked through
 * __aClass to Lessonstatus. The private constructor is reached only through buildInput. toString
 * writes a URL with a query string after LiveCommon.getAppName(), and getParams yields the same
 * two entries as a map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Lessonstatus$Input extends InputBase {

        public final static String URL = "/course/lesson/status";

        public int courseId;

        public int lessonId;

        private Lessonstatus$Input(int courseId, int lessonId) {
            __aClass = Lessonstatus.class;
            __url = URL;
            __method = 1;
            
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // courseId 10 and lessonId 20 give prefix +
            // '/course/lesson/status?&courseId=10&lessonId=20'.
            StringBuilder URLBuilder = new StringBuilder();
            URLBuilder.append(LiveCommon.getAppName()).append(URL).append("?");
            URLBuilder.append("&courseId=").append(this.courseId);
            URLBuilder.append("&lessonId=").append(this.lessonId);
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            // A new HashMap on each call, holding copies of primitive values, so changing it does
            // not affect this object.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("courseId", this.courseId);
            params.put("lessonId", this.lessonId);
            return params;
        }

        /**
         * Sole factory; there is no buildWebSocketInput in this class.
         */
        public static Lessonstatus$Input buildInput(int courseId, int lessonId) {
            return new Lessonstatus$Input(courseId, lessonId);
        }
    }
