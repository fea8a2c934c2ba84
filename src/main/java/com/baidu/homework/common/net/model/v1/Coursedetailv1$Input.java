/*
 * Describes a request to URL with an int courseId and the strings jumpFrom and listPosition, built
 * by buildInput or buildWebSocketInput through one private constructor. The constructor fills the
 * inherited __aClass with Coursedetailv1, __url with URL and __method with 1. getParams and
 * toString expose the same three values, the first as a fresh map and the second as a query string
 * after LiveCommon.getAppName().
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursedetailv1$Input extends InputBase {
    
    public static final String URL = "/course/course/detail";
    public int courseId;
    public String jumpFrom;
    public String listPosition;
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap();
        params.put("courseId", courseId);
        params.put("jumpFrom", jumpFrom);
        params.put("listPosition", listPosition);
        return params;
    }

    private Coursedetailv1$Input(int courseId,  String jumpFrom,  String listPosition) {
        __aClass = Coursedetailv1.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.jumpFrom = jumpFrom;
        this.listPosition = listPosition;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        sb.append("&courseId=").append(courseId);
        // Both string values pass through StringUtils.encode in toString, while getParams puts
        // them into the map unchanged.
        sb.append("&jumpFrom=").append(StringUtils.encode(jumpFrom));
        sb.append("&listPosition=").append(StringUtils.encode(listPosition));
        return sb.toString();
    }

    public static Coursedetailv1$Input buildInput( int courseId,  String jumpFrom,  String listPosition) {
        return new Coursedetailv1$Input(courseId, jumpFrom, listPosition);
    }

    public static Coursedetailv1$Input buildWebSocketInput( int courseId,  String jumpFrom,  String listPosition) {
        return new Coursedetailv1$Input(courseId, jumpFrom, listPosition);
    }
}
