/*
 * Sends a chat message to /chat/ajax/submitmessage, with Submitmessage as the response class. It
 * carries course, lesson and class ids, utype and type codes, a long touid, and two strings,
 * content and extData. The private constructor sets everything, and buildInput is the only
 * factory. getParams gives raw values under the field names, while toString builds an
 * app-name-prefixed query that encodes the two strings.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Submitmessage$Input extends InputBase {
    public static final String URL = "/chat/ajax/submitmessage";
    public int courseId;
    public int lessonId;
    /**
     * utype and type are separate codes; both are sent as plain ints and never checked here.
     */
    public int utype;
    public int type;
    public String content;
    public int classId;
    /**
     * A long, like the uid fields in the response.
     */
    public long touid;
    public String extData;

    /**
     * Eight keys with raw values; content and extData are not encoded here.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseId", this.courseId);
        params.put("lessonId", this.lessonId);
        params.put("utype", this.utype);
        params.put("type", this.type);
        params.put("content", this.content);
        params.put("classId", this.classId);
        params.put("touid", this.touid);
        params.put("extData", this.extData);
        return params;
    }

    private Submitmessage$Input(int courseId, int lessonId, int utype, int type, String content, int classId, long touid, String extData) {
        super.__aClass = Submitmessage.class;
        super.__url = "/chat/ajax/submitmessage";
        super.__method = 1;
        this.courseId =courseId;
        this.lessonId =lessonId;
        this.utype =utype;
        this.type =type;
        this.content =content;
        this.classId =classId;
        this.touid =touid;
        this.extData =extData;
    }

    public String toString() {
        StringBuilder build = new StringBuilder();
        // The key order in this text follows the constructor, not the map, whose order is not
        // fixed.
        build.append(LiveCommon.getAppName()).append(URL).append("?");
        build.append("&courseId=").append(courseId);
        build.append("&lessonId=").append(lessonId);
        build.append("&utype=").append(utype);
        build.append("&type=").append(type);
        build.append("&content=").append(StringUtils.encode(content));
        build.append("&classId=").append(classId);
        build.append("&touid=").append(touid);
        // Both string fields pass through StringUtils.encode; the numeric fields are appended
        // directly.
        build.append("&extData=").append(StringUtils.encode(extData));
        return build.toString();
    }

    /**
     * The only factory, taking eight arguments in constructor order; there is no WebSocket
     * variant.
     */
    public static Submitmessage$Input buildInput(int courseId, int lessonId, int utype, int type, String content, int classId, long touid, String extData) {
        return  new Submitmessage$Input(courseId, lessonId, utype, type, content, classId, touid, extData);
    }
}
