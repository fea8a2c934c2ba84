/*
 * Builds the request for /chat/ajax/pullmessage from nine numeric values: eight ints and the long
 * touid. Only buildInput is offered; it passes all nine unchanged, in order, to the private
 * constructor. The constructor also links the request to the Pullmessage model, the path and
 * method code 1. getParams and toString read the same public fields, so the map and the query
 * string list the same nine values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天历史消息接口
 */
public class Pullmessage$Input extends InputBase {

        /** 请求路径 */
        public static final String URL = "/chat/ajax/pullmessage";

        /** courseId参数 */
        public    int courseId;

        /** lessonId参数 */
        public    int lessonId;

        /** classId参数 */
        public    int classId;

        /** utype参数 */
        public    int utype;

        /** type参数 */
        public    int type;

        /** endIndex参数 */
        public    int endIndex;

        /** isLatest参数 */
        public    int isLatest;

        /** touid参数 */
        public    long touid;

        /** rn参数 */
        public    int rn;

        @Override
        public Map<String, Object> getParams() {
            // Each value is boxed, Integer for the ints and Long for touid, and put under a key
            // equal to its field name.
            Map<String, Object> map = new HashMap<>();
            map.put("courseId", courseId);
            map.put("lessonId", lessonId);
            map.put("classId", classId);
            map.put("utype", utype);
            map.put("type", type);
            map.put("endIndex", endIndex);
            map.put("isLatest", isLatest);
            map.put("touid", touid);
            map.put("rn", rn);
            return map;
        }

        private Pullmessage$Input(int courseId, int lessonId, int classId, int utype, int type, int endIndex, int isLatest, long touid, int rn) {
            this.__aClass = Pullmessage.class;
            this.__url =  URL;
            this.__method = 1;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.classId = classId;
        this.utype = utype;
        this.type = type;
        this.endIndex = endIndex;
        this.isLatest = isLatest;
        this.touid = touid;
        this.rn = rn;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The prefix is LiveCommon.getAppName() rather than a configured host.
            sb.append(LiveCommon.getAppName());
            sb.append(URL).append("?");
            // All nine values are numbers, so none is URL-encoded; courseId 7 and lessonId 3 start
            // the query as "?&courseId=7&lessonId=3".
            sb.append("&courseId=").append(courseId);
            sb.append("&lessonId=").append(lessonId);
            sb.append("&classId=").append(classId);
            sb.append("&utype=").append(utype);
            sb.append("&type=").append(type);
            sb.append("&endIndex=").append(endIndex);
            sb.append("&isLatest=").append(isLatest);
            sb.append("&touid=").append(touid);
            sb.append("&rn=").append(rn);
            return sb.toString();
        }

        /*
        * 对外建造输入类
        */
        public static Pullmessage$Input buildInput(int courseId, int lessonId, int classId, int utype, int type, int endIndex, int isLatest, long touid, int rn) {
            // The argument order must match the constructor's, since eight of the nine are ints
            // and a swap still compiles.
            return new Pullmessage$Input(courseId, lessonId, classId, utype, type, endIndex, isLatest, touid, rn);
        }
    }
