/*
 * Builds the request that removes a collected course. A factory passes courseId to the private
 * constructor, which binds the URL and Delcollect as the response type. getParams sends courseId
 * as the only parameter, and toString renders the same value URL-encoded after the app name and
 * path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除收藏
 *
 */
public class Delcollect$Input extends InputBase {

    public static final String URL = "/course/lesson/delcollect";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        // The value is read at call time, so changing the public field after building changes the
        // request. A null id is stored as a null value, which HashMap allows.
        params.put("courseId", courseId);
        return params;
    }

    public String courseId;

    private Delcollect$Input(String courseId) {
        __aClass = Delcollect.class;
        __url = URL;
        __method = 1;

        this.courseId = courseId;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(LiveCommon.getAppName());
        ret.append(URL).append("?");

        ret.append("&courseId=").append(StringUtils.urlEncode(courseId));

        return ret.toString();
    }

    /**
     * 删除收藏
     * @param courseId 课程id
     */
    public static Delcollect$Input buildInput(String courseId) {
        Delcollect$Input input = new Delcollect$Input(courseId);
        return input;
    }

    /**
     * 删除收藏
     * @param courseId 课程id
     */
    public static Delcollect$Input buildWebSocketInput(String courseId) {
        Delcollect$Input input = new Delcollect$Input(courseId);
        return input;
    }
}
