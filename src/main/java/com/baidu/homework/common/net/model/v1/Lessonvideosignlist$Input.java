/*
 * Builds the request for /course/lesson/videosignlist with one int courseId, tied through __aClass
 * to Lessonvideosignlist. The private constructor is reached through buildInput or
 * buildWebSocketInput, which build identical objects. toString produces a URL on
 * LiveCommon.getAppName(), and getParams returns a one-entry map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Lessonvideosignlist$Input extends InputBase {

        public final static String URL = "/course/lesson/videosignlist";

        public int courseId;

        private Lessonvideosignlist$Input(int courseId) {
            __aClass = Lessonvideosignlist.class;
            __url = URL;
            __method = 1;
            
            this.courseId = courseId;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // courseId 8 gives prefix + '/course/lesson/videosignlist?&courseId=8'.
            StringBuilder URLBuilder = new StringBuilder();
            LiveCommon.getInstance();
            URLBuilder.append(LiveCommon.getAppName()).append(URL).append("?");
            URLBuilder.append("&courseId=").append(this.courseId);
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("courseId", this.courseId);
            return params;
        }

        public static Lessonvideosignlist$Input buildInput(int courseId) {
            return new Lessonvideosignlist$Input(courseId);
        }

        /**
         * In this class it does not differ from buildInput.
         */
        public static Lessonvideosignlist$Input buildWebSocketInput(int courseId) {
            return new Lessonvideosignlist$Input(courseId);
        }
    }
