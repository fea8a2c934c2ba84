/*
 * Builds the request for /airclass/lesson/getrecommend with a single courseId parameter, paired
 * through __aClass with the Lessongetrecommend list model. Instances come only from the two static
 * factories, which build identical objects. toString and getParams expose courseId in URL form and
 * in map form.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Lessongetrecommend$Input extends InputBase {

        public final static String URL = "/airclass/lesson/getrecommend";

        public int courseId;

        private Lessongetrecommend$Input(int courseId) {
            __aClass = Lessongetrecommend.class;
            __url = URL;
            __method = 1;
            
            this.courseId = courseId;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // The prefix is Config.getHost(), so courseId 42 yields host +
            // '/airclass/lesson/getrecommend?&courseId=42'.
            StringBuilder URLBuilder = new StringBuilder();
            URLBuilder.append(Config.getHost()).append(URL).append("?");
            URLBuilder.append("&courseId=").append(this.courseId);
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            // Returns a fresh map with one Integer entry keyed courseId.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("courseId", this.courseId);
            return params;
        }

        public static Lessongetrecommend$Input buildInput(int courseId) {
            return new Lessongetrecommend$Input(courseId);
        }

        /**
         * Identical to buildInput.
         */
        public static Lessongetrecommend$Input buildWebSocketInput(int courseId) {
            return new Lessongetrecommend$Input(courseId);
        }
    }
