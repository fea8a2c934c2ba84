/*
 * Builds the paged course-list request from five integer filters. buildInput passes them to the
 * private constructor, which also records the response type Mainmycourselistnew, the path and
 * method code 1 in InputBase fields. getParams exposes the same five values as a map, and toString
 * renders them as a query string after the LiveCommon.getAppName() prefix.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Mainmycourselistnew$Input extends InputBase {

    public static final String URL = "/stucenter/na/course/mylist";
    //付费状态
    public int status;
    //学科
    public int subject;
    //类型
    public int type;
    //每页条目
    public int rn;
    //当前页
    public int pn;
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("status", status);
        map.put("subject", subject);
        map.put("type", type);
        map.put("rn", rn);
        map.put("pn", pn);
        return map;
    }

    private Mainmycourselistnew$Input(int status,int subject,int type,int rn,int pn) {
        __aClass = Mainmycourselistnew.class;
        __url = URL;
        __method = 1;

        this.status = status;
        this.subject = subject;
        this.type = type;
        this.rn = rn;
        this.pn = pn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");

        // Each pair starts with an ampersand, so the text reads path?&status=1&subject=... ; the
        // values are ints and are appended as plain digits.
        sb.append("&").append("status=").append(this.status);
        sb.append("&").append("subject=").append(this.subject);
        sb.append("&").append("type=").append(this.type);
        sb.append("&").append("rn=").append(this.rn);
        sb.append("&").append("pn=").append(this.pn);
        return sb.toString();
    }

    /**
     * The argument order is status, subject, type, rn, pn.
     */
    public static Mainmycourselistnew$Input buildInput(int status,int subject,int type,int rn,int pn) {
        return new Mainmycourselistnew$Input(status,subject,type,rn,pn);
    }
    
}
