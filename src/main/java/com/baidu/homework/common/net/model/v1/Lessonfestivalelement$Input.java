/*
 * Builds the request for /course/lesson/festivalelement, taking a long uid and an int lessonId.
 * The private constructor sets the InputBase fields, with Lessonfestivalelement as __aClass.
 * toString renders a URL prefixed by LiveCommon.getAppName(), and getParams gives the same two
 * values as a map, with uid boxed as Long.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Lessonfestivalelement$Input extends InputBase {

        public final static String URL = "/course/lesson/festivalelement";

        public long uid;

        public int lessonId;

        private Lessonfestivalelement$Input(long uid, int lessonId) {
            __aClass = Lessonfestivalelement.class;
            __url = URL;
            __method = 1;
            
            this.uid = uid;
            this.lessonId = lessonId;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // Uses LiveCommon.getAppName() as the prefix, where the airclass inputs use
            // Config.getHost(). With uid 1001 and lessonId 7, the result is that prefix +
            // '/course/lesson/festivalelement?&uid=1001&lessonId=7'.
            StringBuilder URLBuilder = new StringBuilder();
            URLBuilder.append(LiveCommon.getAppName()).append(URL).append("?");
            URLBuilder.append("&uid=").append(this.uid);
            URLBuilder.append("&lessonId=").append(this.lessonId);
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("uid", this.uid);
            params.put("lessonId", this.lessonId);
            return params;
        }

        public static Lessonfestivalelement$Input buildInput(long uid, int lessonId) {
            return new Lessonfestivalelement$Input(uid, lessonId);
        }

        /**
         * Same construction as buildInput, with the arguments in the same order.
         */
        public static Lessonfestivalelement$Input buildWebSocketInput(long uid, int lessonId) {
            return new Lessonfestivalelement$Input(uid, lessonId);
        }
    }
