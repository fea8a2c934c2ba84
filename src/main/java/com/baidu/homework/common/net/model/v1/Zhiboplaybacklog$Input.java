/*
 * Describes a log request with ten values: user and lesson IDs, a cuid value, network type, a
 * time, a buffer length, error text, operating system, status and source. buildInput is the only
 * factory and passes all ten in order to the private constructor, which binds the reply to the
 * empty Zhiboplaybacklog type and sets path and method. getParams puts each value into a HashMap
 * for the request layer, and toString writes them in declaration order after the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Zhiboplaybacklog$Input extends InputBase
{
    public static final String URL = "/course/api/zhiboplaybacklog";
    public long uid;//用户ID
    public int lessonId;//课程ID
    public String cuid;
    public String netType;//网络类型
    public int time;//打开直播页到播放成功中间的时间
    public int length;//缓冲的时长
    public String ext;//播放错误的错误信息
    public String os;//操作系统
    public String status;
    public String from;

    @Override
    public Map<String, Object> getParams() {
        // A HashMap keeps no insertion order, so the request layer sees these keys in hash order,
        // not in the order written here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", this.uid);
        params.put("lessonId", this.lessonId);
        params.put("cuid", this.cuid);
        params.put("netType", this.netType);
        params.put("time", this.time);
        params.put("length", this.length);
        params.put("ext", this.ext);
        params.put("os", this.os);
        params.put("status", this.status);
        params.put("from", this.from);
        return params;
    }

    /**
     * time and length are adjacent ints, so swapping them still compiles; callers must keep this
     * exact parameter order.
     */
    private Zhiboplaybacklog$Input(long uid, int lessonId, String cuid, String netType, int time, int length, String ext, String os, String status, String from) {
        this.__aClass = Zhiboplaybacklog.class;
        this.__url = URL;
        this.__method = 1;

        this.uid = uid;
        this.lessonId = lessonId;
        this.cuid = cuid;
        this.netType = netType;
        this.time = time;
        this.length = length;
        this.ext = ext;
        this.os = os;
        this.status = status;
        this.from = from;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With uid 100, lessonId 5, time 800 and length 300, the numeric parts read
        // &uid=100&lessonId=5 and later &time=800&length=300, while the six strings around them
        // each pass through StringUtils.urlEncode.
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        sb.append("&uid=").append(this.uid);
        sb.append("&lessonId=").append(this.lessonId);
        sb.append("&cuid=").append(StringUtils.urlEncode(this.cuid));
        sb.append("&netType=").append(StringUtils.urlEncode(this.netType));
        sb.append("&time=").append(this.time);
        sb.append("&length=").append(this.length);
        sb.append("&ext=").append(StringUtils.urlEncode(this.ext));
        sb.append("&os=").append(StringUtils.urlEncode(this.os));
        sb.append("&status=").append(StringUtils.urlEncode(this.status));
        sb.append("&from=").append(StringUtils.urlEncode(this.from));
        return sb.toString();
    }

    public static Zhiboplaybacklog$Input buildInput(long uid, int lessonId, String cuid, String netType, int time, int length, String ext, String os, String status, String from) {
        return new Zhiboplaybacklog$Input(uid, lessonId, cuid, netType, time, length, ext, os, status, from);
    }
}
