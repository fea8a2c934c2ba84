/*
 * Describes the request for the payment-success details of one order on one course. Both static
 * builders reach the private constructor, which pairs the request with CoursePaySuccess and the
 * /airclass path. getParams copies orderId and courseId into a new map. toString lists them after
 * the host from Config.getHost(), url-encoding orderId.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CoursePaySuccess$Input extends InputBase {

    public static final String URL = "/airclass/course/paysuccess";

    public String orderId;

    public int courseId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("courseId", courseId);
        return map;
    }

    private CoursePaySuccess$Input(String orderId, int courseId) {
        __aClass = CoursePaySuccess.class;
        __url = URL;
        __method = 1;
        this.orderId = orderId;
        this.courseId = courseId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        sb.append("&orderId=").append(StringUtils.urlEncode(orderId));
        sb.append("&courseId=").append(courseId);
        return sb.toString();
    }

    public static CoursePaySuccess$Input buildInput(String orderId, int courseId) {
        return new CoursePaySuccess$Input(orderId, courseId);
    }

    /**
     * Passes the same arguments to the same constructor as buildInput, so both builders produce
     * identical requests.
     */
    public static CoursePaySuccess$Input buildWebSocketInput(String orderId, int courseId) {
        return new CoursePaySuccess$Input(orderId, courseId);
    }
}
