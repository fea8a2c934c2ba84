/*
 * Builds the request for /course/student/attentionlist. A private constructor, reached only
 * through buildInput, records the result type Attentionlist, the URL and __method 0 in InputBase's
 * fields. getParams and toString then expose the page fields pn and rn.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Attentionlist$Input extends InputBase {
    public static final String URL = "/course/student/attentionlist";

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> __params = new HashMap<String, Object>();
        __params.put("pn", pn);
        __params.put("rn", rn);
        return __params;
    }

    public int pn;
    public int rn;

    private Attentionlist$Input(int pn, int rn) {
        __aClass = Attentionlist.class;
        __url = URL;
        __method = 0;
        this.pn = pn;
        this.rn = rn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL).append("?");

        // The query starts with "?&", so pn=1 and rn=20 give getAppName() +
        // "/course/student/attentionlist?&pn=1&rn=20".
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);

        return sb.toString();
    }

    public static Attentionlist$Input buildInput(int pn, int rn) {
        return new Attentionlist$Input(pn, rn);
    }
}
