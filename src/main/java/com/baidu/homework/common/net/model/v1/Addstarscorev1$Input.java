/*
 * Models the request to /course/score/addstarscore, which carries lesson id, course id and type as
 * ints. The private constructor records the response class, path and method code on InputBase.
 * getParams builds a new three-entry map on each call, and toString renders the same three values
 * after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Addstarscorev1$Input extends InputBase {
    public static final String URL = "/course/score/addstarscore";

    public int lessonId;
    public int courseId;
    public int type;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("lessonId", lessonId);
        map.put("courseId", courseId);
        map.put("type", type);

        return map;
    }

    private Addstarscorev1$Input(int lessonId, int courseId, int type) {
        this.__aClass = Addstarscorev1.class;
        this.__url = URL;
        this.__method = 1;

        this.lessonId = lessonId;
        this.courseId = courseId;
        this.type = type;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For lessonId 12, courseId 5 and type 2, the output is the app name followed by
        // /course/score/addstarscore?&lessonId=12&courseId=5&type=2.
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        sb.append("&lessonId=").append(lessonId);
        sb.append("&courseId=").append(courseId);
        sb.append("&type=").append(type);

        return sb.toString();
    }

    public static Addstarscorev1$Input buildInput(int lessonId, int courseId, int type) {
        return new Addstarscorev1$Input(lessonId, courseId, type);
    }

    /**
     * Produces exactly what buildInput does.
     */
    public static Addstarscorev1$Input buildWebSocketInput(int lessonId, int courseId, int type) {
        return new Addstarscorev1$Input(lessonId, courseId, type);
    }

}
