/*
 * Describes a request to URL with a long courseId and the ints type, pn and rn, built only through
 * buildInput and its private constructor. The constructor sets the inherited __aClass to
 * Coursedayigetquestionlist, __url to URL and __method to 1. getParams returns these four values
 * in a fresh map, and toString writes them after LiveCommon.getAppName() and URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Coursedayigetquestionlist$Input extends InputBase {
    
    public static final String URL = "/course/dayi/getquestionlist";
    /**
     * A long here, unlike the int courseId used by Coursedetailv1$Input.
     */
    public long courseId;
    public int type;
    public int pn;
    public int rn;
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap();
        params.put("courseId", courseId);
        params.put("type", type);
        params.put("pn", pn);
        params.put("rn", rn);
        return params;
    }

    private Coursedayigetquestionlist$Input(long courseId,  int type,  int pn,  int rn) {
        __aClass = Coursedayigetquestionlist.class;
        __url = URL;
        __method = 1;
        this.courseId = courseId;
        this.type = type;
        this.pn = pn;
        this.rn = rn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");
        sb.append("&courseId=").append(courseId);
        sb.append("&type=").append(type);
        sb.append("&pn=").append(pn);
        // For courseId 42, type 1, pn 0 and rn 20, the text after URL is
        // ?&courseId=42&type=1&pn=0&rn=20.
        sb.append("&rn=").append(rn);
        return sb.toString();
    }

    public static Coursedayigetquestionlist$Input buildInput( long courseId,  int type,  int pn,  int rn) {
        return new Coursedayigetquestionlist$Input(courseId, type, pn, rn);
    }
}
