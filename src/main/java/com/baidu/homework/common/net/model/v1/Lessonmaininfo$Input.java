/*
 * Builds the request for /stucenter/na/course/detailv2, paired through __aClass with
 * Lessonmaininfo, with courseId and hasDeleted as int parameters. It offers only buildInput and no
 * WebSocket factory. toString prints both values after a LiveCommon.getAppName() prefix, and
 * getParams returns them boxed as Integer.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Lessonmaininfo$Input extends InputBase {

        public final static String URL = "/stucenter/na/course/detailv2";

        public int courseId;

        public int hasDeleted;

        private Lessonmaininfo$Input(int courseId, int hasDeleted) {
            __aClass = Lessonmaininfo.class;
            __url = URL;
            __method = 1;
            
            this.courseId = courseId;
            this.hasDeleted = hasDeleted;
        }

        /** 获取URL */
        @Override
        public String toString() {
            // courseId 3 and hasDeleted 0 produce prefix +
            // '/stucenter/na/course/detailv2?&courseId=3&hasDeleted=0'. Neither value is encoded,
            // since both are ints.
            StringBuilder URLBuilder = new StringBuilder();
            URLBuilder.append(LiveCommon.getAppName()).append(URL).append("?");
            URLBuilder.append("&courseId=").append(this.courseId);
            URLBuilder.append("&hasDeleted=").append(this.hasDeleted);
            return URLBuilder.toString();
        }

        /** 获取参数 */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("courseId", this.courseId);
            params.put("hasDeleted", this.hasDeleted);
            return params;
        }

        /**
         * The only way to create an instance, because the constructor is private.
         */
        public static Lessonmaininfo$Input buildInput(int courseId, int hasDeleted) {
            return new Lessonmaininfo$Input(courseId, hasDeleted);
        }
    }
