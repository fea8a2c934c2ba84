/*
 * Builds the request for /course/course/add from a course id, assistant uid, order id, coupon id
 * and jump source. The static builders call the private constructor, which also sets the InputBase
 * response type, path and method code. getParams then exposes the fields as a map, and toString
 * writes them as a query string headed by the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Courseaddv1$Input extends InputBase {
    public static final String URL = "/course/course/add";

    /** 课程id */
    public int courseId;

    /** 助教老师Uid */
    public long assistantUid;

    /** 订单id */
    public int orderId;

    /** 优惠单信息id */
    public String couponId;

    /** 跳转来源 */
    public String jumpFrom;

    @Override
    public Map<String, Object> getParams() {
        // A new map is built on each call, so it reflects any later change to the public fields;
        // null strings become null map values.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        map.put("assistantUid", assistantUid);
        map.put("orderId", orderId);
        map.put("couponId", couponId);
        map.put("jumpFrom", jumpFrom);
        return map;
    }

    private Courseaddv1$Input(int courseId, long assistantUid, int orderId, String couponId, String jumpFrom) {
        __aClass = Courseaddv1.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.assistantUid = assistantUid;
        this.orderId = orderId;
        this.couponId = couponId;
        this.jumpFrom = jumpFrom;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        // For courseId 5, assistantUid 7 and orderId 9 this gives appName +
        // "/course/course/add?&courseId=5&assistantUid=7&orderId=9", followed by the coupon and
        // jumpFrom pairs.
        sb.append("&courseId=").append(courseId);
        sb.append("&assistantUid=").append(assistantUid);
        sb.append("&orderId=").append(orderId);
        // Only the two string fields pass through StringUtils.encode; the numbers are appended as
        // plain digits.
        sb.append("&couponId=").append(StringUtils.encode(couponId));
        sb.append("&jumpFrom=").append(StringUtils.encode(jumpFrom));
        return sb.toString();
    }

    public static Courseaddv1$Input buildInput(int courseId, long assistantUid, int orderId, String couponId, String jumpFrom) {
        return new Courseaddv1$Input(courseId, assistantUid, orderId, couponId, jumpFrom);
    }

    public static Courseaddv1$Input buildWebSocketInput(int courseId, long assistantUid, int orderId, String couponId, String jumpFrom) {
        return new Courseaddv1$Input(courseId, assistantUid, orderId, couponId, jumpFrom);
    }
}
