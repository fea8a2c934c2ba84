/*
 * Request for the user's delivery information for one course. buildInput or buildWebSocketInput
 * passes the course id to the private constructor, which sets __aClass to Getcourseexpressinfo,
 * and getParams and toString expose the id.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询用户的快递信息
 */
public class Getcourseexpressinfo$Input extends InputBase {


    public static final String URL = "/course/student/getcourseexpressinfo";
    /**
     *课程编号
     */
    public int courseId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap();
        map.put("courseId", courseId);

        return map;
    }
    /**
     * Private, so callers go through the two factories.
     */
    private Getcourseexpressinfo$Input(int courseId) {
        __aClass = Getcourseexpressinfo.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
    }

    @Override
    public String toString() {
        StringBuilder _sb = new StringBuilder();
        _sb.append(LiveCommon.getAppName());
        _sb.append(URL).append("?");
        //courseId
        _sb.append("&courseId=").append(this.courseId);
        return _sb.toString();
    }

    public static Getcourseexpressinfo$Input buildInput(int courseId) {
        return new Getcourseexpressinfo$Input(courseId);
    }

    /**
     * Constructs the same object as buildInput.
     */
    public static Getcourseexpressinfo$Input buildWebSocketInput(int courseId) {
        return new Getcourseexpressinfo$Input(courseId);
    }
}
