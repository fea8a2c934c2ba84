/*
 * Describes a lesson status sync request keyed by course and lesson ID, both ints. Either factory
 * calls the private constructor, which binds the reply to syncstatus and sets path and method.
 * getParams boxes the two ints, and toString prints them after the app name without any encoding.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class syncstatus$Input extends InputBase
{
    public static final String URL = "/course/lesson/syncstatus";
    public int courseId;//课程id
    public int lessonId;//课次id

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        params.put("lessonId", this.lessonId);
        return params;
    }

    private syncstatus$Input(int courseId, int lessonId) {
        this.__aClass = syncstatus.class;
        this.__url = URL;
        this.__method = 1;

        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        // For courseId 11 and lessonId 22 the tail reads
        // /course/lesson/syncstatus?&courseId=11&lessonId=22.
        sb.append("&courseId=").append(this.courseId);
        sb.append("&lessonId=").append(this.lessonId);
        return sb.toString();
    }

    public static syncstatus$Input buildInput(int courseId, int lessonId) {
        return new syncstatus$Input(courseId, lessonId);
    }

    /**
     * Makes the same constructor call as buildInput, so the two results cannot be told apart.
     */
    public static syncstatus$Input buildWebSocketInput(int courseId, int lessonId) {
        return new syncstatus$Input(courseId, lessonId);
    }
}
