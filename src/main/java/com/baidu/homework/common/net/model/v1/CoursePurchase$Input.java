/*
 * Describes a purchase request for one course, carrying the course id and a jumpFrom text. Both
 * static builders reach the private constructor, which pairs the request with CoursePurchase and
 * the /airclass purchase path. getParams puts the two values into a new map. toString renders them
 * after the host from Config.getHost(), url-encoding jumpFrom.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CoursePurchase$Input extends InputBase {

    public static final String URL = "/airclass/course/purchase";

    public int courseId;

    public String jumpFrom;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        map.put("jumpFrom", jumpFrom);
        return map;
    }

    private CoursePurchase$Input(int courseId, String jumpFrom) {
        __aClass = CoursePurchase.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.jumpFrom = jumpFrom;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        sb.append("&courseId=").append(courseId);
        sb.append("&jumpFrom=").append(StringUtils.urlEncode(jumpFrom));
        return sb.toString();
    }

    public static CoursePurchase$Input buildInput(int courseId, String jumpFrom) {
        return new CoursePurchase$Input(courseId, jumpFrom);
    }

    /**
     * Identical to buildInput: it takes the same arguments, calls the same constructor and returns
     * the same kind of request.
     */
    public static CoursePurchase$Input buildWebSocketInput(int courseId, String jumpFrom) {
        return new CoursePurchase$Input(courseId, jumpFrom);
    }
}
