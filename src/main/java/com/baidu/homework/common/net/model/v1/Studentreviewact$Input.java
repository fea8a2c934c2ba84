/*
 * Sends a student's lesson review to /course/student/studentreviewact: course and lesson ids, a
 * star count, a tag and free-text content, with the field-less Studentreviewact as the response
 * class. The two static factories are the only way in, because the constructor is private.
 * getParams gives the request layer the raw values, while toString builds a readable query that
 * passes the two strings through StringUtils.encode.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Studentreviewact$Input extends InputBase {
    public static final String URL = "/course/student/studentreviewact";
    public int courseId;
    public int lessonId;
    public int star;
    public String tag;
    public String content;

    /**
     * The tag and content strings go in unchanged, whatever their value; only toString encodes
     * them.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        params.put("lessonId", this.lessonId);
        params.put("star", this.star);
        params.put("tag", this.tag);
        params.put("content", this.content);
        return params;
    }

    /**
     * Stores the arguments in the same order as the factories pass them, so swapping courseId and
     * lessonId at a call site would go undetected.
     */
    private Studentreviewact$Input(int courseId, int lessonId, int star, String tag, String content) {
        super.__aClass = Studentreviewact.class;
        super.__url = "/course/student/studentreviewact";
        super.__method = 1;
        this.courseId =courseId;
        this.lessonId =lessonId;
        this.star =star;
        this.tag =tag;
        this.content =content;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        build.append(LiveCommon.getAppName()).append(URL).append("?");
        build.append("&courseId=").append(courseId);
        build.append("&lessonId=").append(lessonId);
        build.append("&star=").append(star);
        // Only the two string fields are encoded; the three ints are appended as decimal text.
        build.append("&tag=").append(StringUtils.encode(tag));
        build.append("&content=").append(StringUtils.encode(content));
        return build.toString();
    }

    /**
     * The factory fixes the argument order as course, lesson, star, tag, content.
     */
    public static Studentreviewact$Input buildInput(int courseId, int lessonId, int star, String tag, String content) {
        return  new Studentreviewact$Input(courseId, lessonId, star, tag, content);
    }

    public static Studentreviewact$Input buildWebSocketInput(int courseId, int lessonId, int star, String tag, String content) {
        return  new Studentreviewact$Input(courseId, lessonId, star, tag, content);
    }
}
