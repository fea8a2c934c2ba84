/*
 * Builds the system-message list request from a long time value, a page size rn and a grade.
 * buildInput and buildWebSocketInput both reach the private constructor, which also sets the
 * response type NewsSysList, the path and method code 1. getParams and toString carry the same
 * three values.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class NewsSysList$Input extends InputBase {

    public static final String URL = "/course/news/syslist";
    //查询时间
    public long time;
    //每页条数
    public int rn;
    //年级
    public int grade;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The long time is boxed as a Long, while rn and grade are boxed as Integers.
        map.put("time", time);
        map.put("rn", rn);
        map.put("grade", grade);
        return map;
    }

    private NewsSysList$Input(long time,int rn,int grade) {
        __aClass = NewsSysList.class;
        __url = URL;
        __method = 1;

        this.time = time;
        this.rn = rn;
        this.grade = grade;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");

        // Numbers are appended without encoding, so time 100, rn 20 and grade 3 give
        // path?&time=100&rn=20&grade=3.
        sb.append("&").append("time=").append(this.time);
        sb.append("&").append("rn=").append(this.rn);
        sb.append("&").append("grade=").append(this.grade);
        return sb.toString();
    }

    public static NewsSysList$Input buildInput(long time,int rn,int grade) {
        return new NewsSysList$Input(time,rn,grade);
    }

    public static NewsSysList$Input buildWebSocketInput(long time,int rn,int grade) {
    	NewsSysList$Input httpInput = buildInput(time,rn,grade);
        return httpInput;
    }
    
}
