/*
 * Request for a course's cacheable lesson videos. buildInput hands the course id to the private
 * constructor, which sets __aClass to Getcoursecachevideolist along with the URL and method code,
 * and getParams and toString report the id.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频缓存协议
 */
public class Getcoursecachevideolist$Input extends InputBase {


    public static final String URL = "/course/lesson/getcoursecachevideolist";
    /**
     * 课程编号
     */
    public int courseId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap();
        // The int is boxed to an Integer map value under the key courseId.
        map.put("courseId", courseId);

        return map;
    }
    private Getcoursecachevideolist$Input(int courseId) {
        __aClass = Getcoursecachevideolist.class;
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

    public static Getcoursecachevideolist$Input buildInput(int courseId) {
        return new Getcoursecachevideolist$Input(courseId);
    }
}
