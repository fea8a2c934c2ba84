/*
 * Builds the request for the /airclass/lesson/exerciselistv1 endpoint. The private constructor
 * fills six public parameters and the three InputBase fields (__aClass holds the
 * Lessonexerciselistv1 class, plus __url and __method). The two static factories are the only way
 * to get an instance from outside the class. toString renders the parameters as a URL on
 * Config.getHost(), while getParams returns the same six values as a map.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Lessonexerciselistv1$Input extends InputBase {

        public final static String URL = "/airclass/lesson/exerciselistv1";

        public int courseId;

        public int lessonId;

        public int purpose;

        public String exerciseList;

        public int isNeedResult;

        public int hasChoose;

        /**
         * Private, so instances come only from buildInput or buildWebSocketInput. The three
         * underscore fields come from InputBase and tie this request to Lessonexerciselistv1 and
         * the URL constant.
         */
        private Lessonexerciselistv1$Input(int courseId, int lessonId, int purpose, String exerciseList, int isNeedResult, int hasChoose) {
            __aClass = Lessonexerciselistv1.class;
            __url = URL;
            __method = 1;

            this.courseId = courseId;
            this.lessonId = lessonId;
            this.purpose = purpose;
            this.exerciseList = exerciseList;
            this.isNeedResult = isNeedResult;
            this.hasChoose = hasChoose;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // The query starts with '?' and every parameter, the first included, is prefixed with
            // '&'. For example, courseId 5, lessonId 9 and purpose 1 give host + URL +
            // '?&courseId=5&lessonId=9&purpose=1&exerciseList=...'. Only exerciseList, the one
            // String parameter, passes through StringUtils.urlEncode; the ints print as plain
            // digits.
            StringBuilder URLBuilder = new StringBuilder();
            URLBuilder.append(Config.getHost()).append(URL).append("?");
            URLBuilder.append("&courseId=").append(this.courseId);
            URLBuilder.append("&lessonId=").append(this.lessonId);
            URLBuilder.append("&purpose=").append(this.purpose);
            URLBuilder.append("&exerciseList=").append(StringUtils.urlEncode(this.exerciseList));
            URLBuilder.append("&isNeedResult=").append(this.isNeedResult);
            URLBuilder.append("&hasChoose=").append(this.hasChoose);
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            // Builds a new HashMap on every call. Keys match the query names in toString, ints are
            // autoboxed to Integer, and exerciseList goes in without URL encoding.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("courseId", this.courseId);
            params.put("lessonId", this.lessonId);
            params.put("purpose", this.purpose);
            params.put("exerciseList", this.exerciseList);
            params.put("isNeedResult", this.isNeedResult);
            params.put("hasChoose", this.hasChoose);
            return params;
        }

        public static Lessonexerciselistv1$Input buildInput(int courseId, int lessonId, int purpose, String exerciseList, int isNeedResult, int hasChoose) {
            return new Lessonexerciselistv1$Input(courseId, lessonId, purpose, exerciseList, isNeedResult, hasChoose);
        }

        /**
         * Builds exactly the same object as buildInput; nothing in this class treats a WebSocket
         * request differently.
         */
        public static Lessonexerciselistv1$Input buildWebSocketInput(int courseId, int lessonId, int purpose, String exerciseList, int isNeedResult, int hasChoose) {
            return new Lessonexerciselistv1$Input(courseId, lessonId, purpose, exerciseList, isNeedResult, hasChoose);
        }
    }
