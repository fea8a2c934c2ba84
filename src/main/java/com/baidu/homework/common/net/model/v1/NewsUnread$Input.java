/*
 * Builds the unread-count request for one grade. The private constructor sets the response type
 * NewsUnread, the path and method code 1. getParams maps the grade, and toString appends it after
 * the Config.getHost prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class NewsUnread$Input extends InputBase {

    public static final String URL = "/course/news/unread";
    //年级
    public int grade;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("grade", grade);
        return map;
    }

    private NewsUnread$Input(int grade) {
        __aClass = NewsUnread.class;
        __url = URL;
        __method = 1;

        this.grade = grade;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        // A grade of 5, for instance, yields path?&grade=5 after the host.
        sb.append("&").append("grade=").append(this.grade);
        return sb.toString();
    }

    public static NewsUnread$Input buildInput(int grade) {
        return new NewsUnread$Input(grade);
    }

    /**
     * Returns the same kind of object that buildInput gives for the same grade.
     */
    public static NewsUnread$Input buildWebSocketInput(int grade) {
    	NewsUnread$Input httpInput = buildInput(grade);
        return httpInput;
    }
    
}
