/*
 * Builds the valid-message-list request for one course and lesson. buildInput passes both int ids
 * to the private constructor, which also sets the response type NewChatValidMessageList, the path
 * and method code 1. getParams exposes the two ids as boxed Integers, and toString appends them
 * after the LiveCommon.getAppName() prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class NewChatValidMessageList$Input extends InputBase {

    public static final String URL = "/chat/ajax/newvalidmessagelist";
    //课程id
    public int courseId;
    //课次id
    public int lessonId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("courseId", courseId);
        map.put("lessonId", lessonId);
        return map;
    }

    private NewChatValidMessageList$Input(int courseId,int lessonId) {
        __aClass = NewChatValidMessageList.class;
        __url = URL;
        __method = 1;

        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");

        // For ids 12 and 34 the output ends in path?&courseId=12&lessonId=34; the leading
        // ampersand comes from each pair's prefix.
        sb.append("&").append("courseId=").append(this.courseId);
        sb.append("&").append("lessonId=").append(this.lessonId);
        return sb.toString();
    }

    public static NewChatValidMessageList$Input buildInput(int courseId,int lessonId) {
        return new NewChatValidMessageList$Input(courseId,lessonId);
    }
    
}
