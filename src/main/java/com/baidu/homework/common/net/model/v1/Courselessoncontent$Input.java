/*
 * Describes the POST request that fetches one lesson's content and ties it to the
 * Courselessoncontent response type. Instances come only from buildInput. The private constructor
 * stores the response class, path and POST method in the inherited request fields, along with the
 * eight request values. getParams hands those values to the request layer as a map. toString
 * renders the same values as a query-style string prefixed with the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Courselessoncontent$Input extends InputBase {
    /**
     * The same path is also written as a literal in the constructor and in toString, so a path
     * change must update all three places.
     */
    public static final String URL = "/course/lesson/content";
    public int courseId;
    public int lessonId;
    public int multiMic;
    public int protoVersion;
    public String product;
    public String extra;
    public long clientTime;
    public int lcsversion;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("lessonId", lessonId);
        params.put("multiMic", multiMic);
        params.put("protoVersion", protoVersion);
        params.put("product", product);
        params.put("extra", extra);
        params.put("clientTime", clientTime);
        params.put("lcsversion", lcsversion);
        return params;
    }

    private Courselessoncontent$Input(int courseId, int lessonId, int multiMic, int protoVersion, String product, String extra, long clientTime, int lcsversion) {
        // Response bodies for this request are mapped onto Courselessoncontent.
        this.__aClass = Courselessoncontent.class;
        this.__url = "/course/lesson/content";
        this.__method = com.android.volley.Request.Method.POST;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.multiMic = multiMic;
        this.protoVersion = protoVersion;
        this.product = product;
        this.extra = extra;
        this.clientTime = clientTime;
        this.lcsversion = lcsversion;
    }

    public String toString() {
        StringBuilder resultBuilder = new StringBuilder();
        // The output begins with "?&", because every parameter, including the first, is appended
        // with a leading ampersand. For example, courseId 12 and lessonId 34 give "<app
        // name>/course/lesson/content?&courseId=12&lessonId=34&multiMic=...".
        resultBuilder.append(LiveCommon.getAppName()).append("/course/lesson/content").append("?");
        resultBuilder.append("&courseId=").append(this.courseId);
        resultBuilder.append("&lessonId=").append(this.lessonId);
        resultBuilder.append("&multiMic=").append(this.multiMic);
        resultBuilder.append("&protoVersion=").append(this.protoVersion);
        // Only the two string fields pass through StringUtils.urlEncode. Numeric fields are
        // appended as their plain decimal text.
        resultBuilder.append("&product=").append(StringUtils.urlEncode(this.product));
        resultBuilder.append("&extra=").append(StringUtils.urlEncode(this.extra));
        resultBuilder.append("&clientTime=").append(this.clientTime);
        resultBuilder.append("&lcsversion=").append(this.lcsversion);
        return resultBuilder.toString();
    }

    /**
     * Argument order matches the private constructor exactly, so swapping two int arguments
     * compiles silently but sends wrong values.
     */
    public static Courselessoncontent$Input buildInput(int courseId, int lessonId, int multiMic, int protoVersion, String product, String extra, long clientTime, int lcsversion) {
        return new Courselessoncontent$Input(courseId, lessonId, multiMic, protoVersion, product, extra, clientTime, lcsversion);
    }
}
