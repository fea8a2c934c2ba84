/*
 * Request for /course/course/checkcoursetime that sends one courseInfo string. The constructor
 * binds the Coursecoursecheckcoursetime reply type, the path and method code 1. getParams sends
 * the string as is, while toString encodes it and starts with LiveCommon.getAppName() instead of
 * Config.getHost().
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursecoursecheckcoursetime$Input extends InputBase {
    public static final String URL = "/course/course/checkcoursetime";

    /** 课程信息 */
    public String courseInfo;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The string is stored unencoded; a null courseInfo becomes a null map value.
        map.put("courseInfo", courseInfo);
        return map;
    }

    private Coursecoursecheckcoursetime$Input(String courseInfo) {
        __aClass = Coursecoursecheckcoursetime.class;
        __url = URL;
        __method = 1;
        this.courseInfo = courseInfo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        // courseInfo "abc" yields appName + "/course/course/checkcoursetime?&courseInfo=" followed
        // by the encoded "abc".
        sb.append("&courseInfo=").append(StringUtils.encode(courseInfo));
        return sb.toString();
    }

    public static Coursecoursecheckcoursetime$Input buildInput(String courseInfo) {
        return new Coursecoursecheckcoursetime$Input(courseInfo);
    }

    public static Coursecoursecheckcoursetime$Input buildWebSocketInput(String courseInfo) {
        return new Coursecoursecheckcoursetime$Input(courseInfo);
    }
}
