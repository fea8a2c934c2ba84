/*
 * Describes a report request that sends a lesson ID, a user ID, error text, the operating system
 * and a cuid value. Both factories call the private constructor, which binds the reply to the
 * empty Zhiboplaybackcache type and sets path and method. getParams returns the five values for
 * sending. toString renders them as a query string after the app name, encoding the three strings
 * and appending the two numbers as they are.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Zhiboplaybackcache$Input extends InputBase
{
    public static final String URL = "/course/api/zhiboplaybackcache";
    /**
     * lessonId here is an int, whereas Videomap$Input and Videomessage$Input take a long.
     */
    public int lessonId;//课程id
    public long uid;//用户id
    public String ext;//错误的错误消息
    public String os;//操作系统
    public String cuid;//设备的唯一标识

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lessonId", this.lessonId);
        params.put("uid", this.uid);
        params.put("ext", this.ext);
        params.put("os", this.os);
        params.put("cuid", this.cuid);
        return params;
    }

    private Zhiboplaybackcache$Input(int lessonId, long uid, String ext, String os, String cuid) {
        this.__aClass = Zhiboplaybackcache.class;
        this.__url = URL;
        this.__method = 1;

        this.lessonId = lessonId;
        this.uid = uid;
        this.ext = ext;
        this.os = os;
        this.cuid = cuid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        sb.append("&lessonId=").append(this.lessonId);
        sb.append("&uid=").append(this.uid);
        sb.append("&ext=").append(StringUtils.urlEncode(this.ext));
        sb.append("&os=").append(StringUtils.urlEncode(this.os));
        sb.append("&cuid=").append(StringUtils.urlEncode(this.cuid));
        return sb.toString();
    }

    public static Zhiboplaybackcache$Input buildInput(int lessonId, long uid, String ext, String os, String cuid) {
        return new Zhiboplaybackcache$Input(lessonId, uid, ext, os, cuid);
    }

    /**
     * Identical to buildInput: the same arguments are passed to the same constructor.
     */
    public static Zhiboplaybackcache$Input buildWebSocketInput(int lessonId, long uid, String ext, String os, String cuid) {
        return new Zhiboplaybackcache$Input(lessonId, uid, ext, os, cuid);
    }
}
