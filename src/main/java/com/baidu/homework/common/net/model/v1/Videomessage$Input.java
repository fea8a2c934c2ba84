/*
 * Describes a request for the chat messages tied to a lesson video at a given play time.
 * buildInput passes lesson ID, play time, course ID and source tag to the private constructor,
 * which also binds the reply to Videomessage and sets the path and method. getParams returns these
 * four values for the request layer, and toString joins them into a query string after the app
 * name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Videomessage$Input extends InputBase
{
    public static final String URL = "/chat/ajax/videomessage";
    public long lessonId;//课程
    public int playTime;//视频播放的时间
    public long courseId;//课程ID
    public String from;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lessonId", this.lessonId);
        params.put("playTime", this.playTime);
        params.put("courseId", this.courseId);
        params.put("from", this.from);
        return params;
    }

    private Videomessage$Input(long lessonId, int playTime, long courseId, String from) {
        this.__aClass = Videomessage.class;
        this.__url = URL;
        this.__method = 1;

        this.lessonId = lessonId;
        this.playTime = playTime;
        this.courseId = courseId;
        this.from = from;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Given lessonId 3, playTime 120 and courseId 8, the string reads app name +
        // /chat/ajax/videomessage?&lessonId=3&playTime=120&courseId=8&from= followed by the
        // encoded from value; the three numbers go in unencoded.
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        sb.append("&lessonId=").append(this.lessonId);
        sb.append("&playTime=").append(this.playTime);
        sb.append("&courseId=").append(this.courseId);
        sb.append("&from=").append(StringUtils.urlEncode(this.from));
        return sb.toString();
    }

    public static Videomessage$Input buildInput(long lessonId, int playTime, long courseId, String from) {
        return new Videomessage$Input(lessonId, playTime, courseId, from);
    }
}
