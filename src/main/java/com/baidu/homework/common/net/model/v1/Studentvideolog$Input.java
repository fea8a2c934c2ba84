/*
 * Reports a video event for one lesson to /course/student/studentvideolog, with Studentvideolog as
 * the response class. It carries course and lesson ids, a long warnTime and the integers what and
 * extra plus an error string, all set once by the private constructor. getParams puts these six
 * values under fixed keys, and toString renders them after Config.getHost(), encoding only the
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Studentvideolog$Input extends InputBase {
    public static final String URL = "/course/student/studentvideolog";
    public int courseId;
    public int lessonId;
    /**
     * Kept as a long, so the value is not narrowed into the int range.
     */
    public long warnTime;
    /**
     * what and extra are final and have no public access, so only the constructor sets them.
     */
    private final int what;
    private final int extra;
    private String errorString;

    /**
     * The key for errorString is "err", not the field name, and the string goes in unencoded.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        params.put("lessonId", this.lessonId);
        params.put("warnTime", this.warnTime);
        params.put("what", this.what);
        params.put("extra", this.extra);
        params.put("err", this.errorString);
        return params;
    }

    private Studentvideolog$Input(int courseId, int lessonId, long warnTime, int what, int extra, String errorString) {
        super.__aClass = Studentvideolog.class;
        super.__url = "/course/student/studentvideolog";
        super.__method = 1;
        this.courseId =courseId;
        this.lessonId =lessonId;
        this.warnTime =warnTime;
        this.what = what;
        this.extra = extra;
        this.errorString = errorString;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        // Uses the host prefix rather than the app name used by several other inputs.
        build.append(Config.getHost()).append(URL).append("?");
        build.append("&courseId=").append(courseId);
        build.append("&lessonId=").append(lessonId);
        build.append("&warnTime=").append(warnTime);
        build.append("&what=").append(what);
        build.append("&extra=").append(extra);
        // Only errorString is encoded; the other five values are numbers appended as text.
        build.append("&err=").append(StringUtils.encode(errorString));
        return build.toString();
    }

    public static Studentvideolog$Input buildInput(int courseId, int lessonId, long warnTime, int what, int extra, String errorString) {
        return  new Studentvideolog$Input(courseId, lessonId, warnTime, what, extra, errorString);
    }

    /**
     * Builds the same object as buildInput, with identical arguments.
     */
    public static Studentvideolog$Input buildWebSocketInput(int courseId, int lessonId, long warnTime, int what, int extra, String errorString) {
        return  new Studentvideolog$Input(courseId, lessonId, warnTime, what, extra, errorString);
    }
}
