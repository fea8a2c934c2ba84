/*
 * Describes one request for a page of course reviews. The private constructor fixes the response
 * class Coursereviewlist, the path and method code 1, and the two static factories are the only
 * way to create it. getParams hands the four values to the request layer as a map, and toString
 * renders the same values as a query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Coursereviewlist$Input extends InputBase {
    public static final String URL = "/airclass/course/reviewlist";

    public String tag;
    public int rn;
    public int pn;
    public long teacherUid;

    private Coursereviewlist$Input(String tag, int rn, int pn, long teacherUid) {
        __aClass = Coursereviewlist.class;
        __url = "/airclass/course/reviewlist";
        __method = 1;
        this.tag = tag;
        this.rn = rn;
        this.pn = pn;
        this.teacherUid = teacherUid;
    }

    @Override
    public Map<String, Object> getParams() {
        // Values are boxed into Integer and Long, and a null tag is stored as a null value, which
        // HashMap accepts.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tag", tag);
        params.put("rn", rn);
        params.put("pn", pn);
        params.put("teacherUid", teacherUid);
        return params;
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
		// Every pair, the first one included, is prefixed with '&'. With rn 10, pn 2 and
		// teacherUid 7, the tail reads ?&tag=...&rn=10&pn=2&teacherUid=7.
		sb.append("&tag=" + StringUtils.encode(tag));
		sb.append("&rn=" + rn);
		sb.append("&pn=" + pn);
		sb.append("&teacherUid=" + teacherUid);
        return sb.toString();
    }

    public static Coursereviewlist$Input buildInput(String tag, int rn, int pn, long teacherUid) {
        return new Coursereviewlist$Input(tag, rn, pn, teacherUid);
    }

    /**
     * Builds an object identical to the one from buildInput, and nothing here differs for the
     * socket case.
     */
    public static Coursereviewlist$Input buildWebSocketInput(String tag, int rn, int pn, long teacherUid) {
        return new Coursereviewlist$Input(tag, rn, pn, teacherUid);
    }

}
