/*
 * Models the request to /course/lesson/addcollect, which carries two integer course ids. Both
 * factories call the private constructor, which sets the inherited response class, path and method
 * code. getParams returns the two values in a fresh map on each call, and toString renders them as
 * a query string prefixed with the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Addcollect$Input extends InputBase {
    public static final String URL = "/course/lesson/addcollect";

    public int courseId;
    public int curCourseId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("curCourseId", curCourseId);

        return map;
    }

    private Addcollect$Input(int courseId, int curCourseId) {
        this.__aClass = Addcollect.class;
        this.__url = URL;
        this.__method = 1;

        this.courseId = courseId;
        this.curCourseId = curCourseId;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With courseId 5 and curCourseId 7, the result is the app name followed by
        // /course/lesson/addcollect?&courseId=5&curCourseId=7. The ints need no encoding.
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        sb.append("&courseId=").append(courseId);
        sb.append("&curCourseId=").append(curCourseId);

        return sb.toString();
    }

    public static Addcollect$Input buildInput(int courseId, int curCourseId) {
        return new Addcollect$Input(courseId, curCourseId);
    }

    /**
     * Produces the same object as buildInput.
     */
    public static Addcollect$Input buildWebSocketInput(int courseId, int curCourseId) {
        return new Addcollect$Input(courseId, curCourseId);
    }

}
