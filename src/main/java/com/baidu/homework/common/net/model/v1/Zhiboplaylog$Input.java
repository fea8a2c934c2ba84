/*
 * Describes a log request with eight values: user and lesson IDs, a cuid value, CDN node IP and
 * address, network type, an extension string and the operating system. Both factories feed the
 * private constructor, which binds the reply to the empty Zhiboplaylog type and sets path and
 * method. getParams returns the eight values as a map, and toString writes them as a query string
 * after the app name, encoding the six strings.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Zhiboplaylog$Input extends InputBase
{
    public static final String URL = "/course/api/zhiboplaylog";
    public long uid;//用户id
    public int lessonId;//课程id
    public String cuid;//设备唯一标识
    public String cdnIp;//cdn线路节点的ip地址
    public String cdnAddress;//cdn线路地址
    public String netType;//网络类型
    public String ext;//扩展字段
    public String os;//操作系统类型

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", this.uid);
        params.put("lessonId", this.lessonId);
        params.put("cuid", this.cuid);
        params.put("cdnIp", this.cdnIp);
        params.put("cdnAddress", this.cdnAddress);
        params.put("netType", this.netType);
        params.put("ext", this.ext);
        params.put("os", this.os);
        return params;
    }

    /**
     * Six adjacent String parameters follow lessonId, so a swapped pair compiles; callers must
     * pass cuid, cdnIp, cdnAddress, netType, ext and os in that order.
     */
    private Zhiboplaylog$Input(long uid, int lessonId, String cuid, String cdnIp, String cdnAddress, String netType, String ext, String os) {
        this.__aClass = Zhiboplaylog.class;
        this.__url = URL;
        this.__method = 1;

        this.uid = uid;
        this.lessonId = lessonId;
        this.cuid = cuid;
        this.cdnIp = cdnIp;
        this.cdnAddress = cdnAddress;
        this.netType = netType;
        this.ext = ext;
        this.os = os;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For uid 42 and lessonId 6 the string starts with the app name +
        // /course/api/zhiboplaylog?&uid=42&lessonId=6, then the encoded cuid, cdnIp, cdnAddress,
        // netType, ext and os follow in that order.
        sb.append(LiveCommon.getAppName()).append(URL).append("?");
        sb.append("&uid=").append(this.uid);
        sb.append("&lessonId=").append(this.lessonId);
        sb.append("&cuid=").append(StringUtils.urlEncode(this.cuid));
        sb.append("&cdnIp=").append(StringUtils.urlEncode(this.cdnIp));
        sb.append("&cdnAddress=").append(StringUtils.urlEncode(this.cdnAddress));
        sb.append("&netType=").append(StringUtils.urlEncode(this.netType));
        sb.append("&ext=").append(StringUtils.urlEncode(this.ext));
        sb.append("&os=").append(StringUtils.urlEncode(this.os));
        return sb.toString();
    }

    public static Zhiboplaylog$Input buildInput(long uid, int lessonId, String cuid, String cdnIp, String cdnAddress, String netType, String ext, String os) {
        return new Zhiboplaylog$Input(uid, lessonId, cuid, cdnIp, cdnAddress, netType, ext, os);
    }

    /**
     * Builds exactly what buildInput builds.
     */
    public static Zhiboplaylog$Input buildWebSocketInput(long uid, int lessonId, String cuid, String cdnIp, String cdnAddress, String netType, String ext, String os) {
        return new Zhiboplaylog$Input(uid, lessonId, cuid, cdnIp, cdnAddress, netType, ext, os);
    }
}
