/*
 * Describes a request to URL carrying a long courseId and two strings, content and picList,
 * created through buildInput or buildWebSocketInput, which share one private constructor. That
 * constructor sets the inherited __aClass, __url and __method fields. getParams puts the three
 * values into a new map, and toString renders them as a query after LiveCommon.getAppName().
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursedayisubmitquestion$Input extends InputBase {
    
    public static final String URL = "/course/dayi/submitquestion";
    public long courseId;
    public String content;
    public String picList;
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap();
        params.put("courseId", courseId);
        // content and picList go into the map exactly as given; HashMap keeps a null value if null
        // was passed.
        params.put("content", content);
        params.put("picList", picList);
        return params;
    }

    private Coursedayisubmitquestion$Input(long courseId,  String content,  String picList) {
        __aClass = Coursedayisubmitquestion.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.content = content;
        this.picList = picList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        sb.append("courseId=").append(courseId);
        sb.append("&content=").append(content);
        // Of the two strings, only picList goes through StringUtils.encode; content is appended
        // unchanged.
        sb.append("&picList=").append(StringUtils.encode(picList));
        return sb.toString();
    }

    public static Coursedayisubmitquestion$Input buildInput( long courseId,  String content,  String picList) {
        return new Coursedayisubmitquestion$Input(courseId, content, picList);
    }

    public static Coursedayisubmitquestion$Input buildWebSocketInput( long courseId,  String content,  String picList) {
        return new Coursedayisubmitquestion$Input(courseId, content, picList);
    }
}
