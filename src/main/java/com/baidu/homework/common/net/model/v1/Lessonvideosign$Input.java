/*
 * Builds the request for /course/lesson/videosignlesson, taking lessonId, courseId and a String
 * from, and is linked through __aClass to Lessonvideosign. Instances come only from buildInput.
 * toString builds a URL on LiveCommon.getAppName(), and getParams returns the three values as a
 * map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Lessonvideosign$Input extends InputBase {

        public final static String URL = "/course/lesson/videosignlesson";

        public int lessonId;

        public int courseId;

        public String from;

        private Lessonvideosign$Input(int lessonId, int courseId, String from) {
            __aClass = Lessonvideosign.class;
            __url = URL;
            __method = 1;
            
            this.lessonId = lessonId;
            this.courseId = courseId;
            this.from = from;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // Query order is lessonId, courseId, from, and only from, the one String, goes through
            // StringUtils.urlEncode. With lessonId 5 and courseId 2, the URL is prefix +
            // '/course/lesson/videosignlesson?&lessonId=5&courseId=2&from=' followed by the
            // encoded from.
            StringBuilder URLBuilder = new StringBuilder();
            URLBuilder.append(LiveCommon.getAppName()).append(URL).append("?");
            URLBuilder.append("&lessonId=").append(this.lessonId);
            URLBuilder.append("&courseId=").append(this.courseId);
            URLBuilder.append("&from=").append(StringUtils.urlEncode(this.from));
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            // from is stored unencoded here, unlike in toString.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("lessonId", this.lessonId);
            params.put("courseId", this.courseId);
            params.put("from", this.from);
            return params;
        }

        public static Lessonvideosign$Input buildInput(int lessonId, int courseId, String from) {
            return new Lessonvideosign$Input(lessonId, courseId, from);
        }
    }
