/*
 * Builds the request for a lesson's video map from a lesson ID, a course ID and a source tag.
 * buildInput calls the private constructor, which binds the reply to Videomap and sets the path
 * and method. getParams exposes the three values, boxing the two longs, and toString prints them
 * as a query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Videomap$Input extends InputBase
{
    public static final String URL = "/course/lesson/videomap";
    public long lessonId;
    public long courseId;
    public String from;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lessonId", this.lessonId);
        params.put("courseId", this.courseId);
        params.put("from", this.from);
        return params;
    }

    private Videomap$Input(long lessonId, long courseId, String from) {
        this.__aClass = Videomap.class;
        this.__url = URL;
        this.__method = 1;

        this.lessonId = lessonId;
        this.courseId = courseId;
        this.from = from;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With lessonId 7, courseId 9 and from "app", the result is the app name followed by
        // /course/lesson/videomap?&lessonId=7&courseId=9&from= and the encoded from; the two
        // numbers are appended raw and only the string is encoded.
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        sb.append("&lessonId=").append(this.lessonId);
        sb.append("&courseId=").append(this.courseId);
        sb.append("&from=").append(StringUtils.urlEncode(this.from));
        return sb.toString();
    }

    public static Videomap$Input buildInput(long lessonId, long courseId, String from) {
        return new Videomap$Input(lessonId, courseId, from);
    }
}
