/*
 * Request for a course's adoptable nodes for asking questions. buildInput passes a course id to
 * the private constructor, which sets the InputBase fields, and getParams and toString expose that
 * id.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取课程可采纳节点(大益提问)
 */
public class Getaskquestiondesc$Input extends InputBase {


    public static final String URL = "/course/dayi/getaskquestiondesc";
    /**
     * 课程编号
     */
    public int courseId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap();
        map.put("courseId", courseId);

        return map;
    }
    private Getaskquestiondesc$Input(int courseId) {
        // Ties this request to Getaskquestiondesc through __aClass.
        __aClass = Getaskquestiondesc.class;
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

    public static Getaskquestiondesc$Input buildInput(int courseId) {
        return new Getaskquestiondesc$Input(courseId);
    }
}
