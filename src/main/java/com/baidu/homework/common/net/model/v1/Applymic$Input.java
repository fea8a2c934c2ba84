/*
 * Models the request to /elive/interact/applymic, which carries role, course, lesson, class and
 * mic-privilege ids as longs. Both factories call one private constructor, which sets the Applymic
 * response class, path and method code. getParams returns the five values in a new map, and
 * toString renders them after the app name as a query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Applymic$Input extends InputBase {
    public static final String URL = "/elive/interact/applymic";

    public long role;
    public long courseId;
    public long lessonId;
    public long classId;
    public long micPrivilege;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("role", role);
        map.put("courseId", courseId);
        map.put("lessonId", lessonId);
        map.put("classId", classId);
        map.put("micPrivilege", micPrivilege);

        return map;
    }

    private Applymic$Input(long role, long courseId, long lessonId, long classId, long micPrivilege) {
        this.__aClass = Applymic.class;
        this.__url = URL;
        this.__method = 1;

        this.role = role;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.classId = classId;
        this.micPrivilege = micPrivilege;

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With role 1, courseId 5, lessonId 12, classId 3 and micPrivilege 0, the output is the
        // app name followed by
        // /elive/interact/applymic?&role=1&courseId=5&lessonId=12&classId=3&micPrivilege=0&newVersion=1.
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        sb.append("&role=").append(role);
        sb.append("&courseId=").append(courseId);
        sb.append("&lessonId=").append(lessonId);
        sb.append("&classId=").append(classId);
        sb.append("&micPrivilege=").append(micPrivilege);
        // This fixed pair appears only in toString; getParams holds just the five fields.
        sb.append("&newVersion=1");

        return sb.toString();
    }

    public static Applymic$Input buildInput(long role, long courseId, long lessonId, long classId, long micPrivilege) {
        return new Applymic$Input(role, courseId, lessonId, classId, micPrivilege);
    }

    /**
     * Same result as buildInput.
     */
    public static Applymic$Input buildWebSocketInput(long role, long courseId, long lessonId, long classId, long micPrivilege) {
        return new Applymic$Input(role, courseId, lessonId, classId, micPrivilege);
    }

}
