/*
 * Builds the request for an exam's content under the course evaluation path. The constructor
 * records Exam as the response class, the path and method code 1, then stores examId, pn, rn and
 * isOnlyList. getParams returns those four as a raw map. toString prefixes the value of
 * LiveCommon.getAppName() rather than Config.getHost(), which sets it apart from the
 * practice-evaluation inputs, and URL-encodes only examId.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Exam$Input extends InputBase {

    public static final String URL = "/course/evaluation/exam";

    public String examId;
    public int pn;
    public int rn;
    public int isOnlyList;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("examId", examId);
        params.put("pn", pn);
        params.put("rn", rn);
        params.put("isOnlyList", isOnlyList);

        return params;
    }

    /**
     * Three int parameters follow examId, and their order must match the callers' order, because a
     * swap among them is not caught at compile time.
     */
    private Exam$Input(final String examId, final int pn, final int rn, final int isOnlyList) {
        this.__aClass = Exam.class;
        this.__url = URL;
        this.__method = 1;

        this.examId = examId;
        this.pn = pn;
        this.rn = rn;
        this.isOnlyList = isOnlyList;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        // The string begins with the app name from LiveCommon, not the configured host.
        url.append(LiveCommon.getAppName());
        url.append(URL).append("?");
        url.append("&examId=").append(StringUtils.urlEncode(examId));
        // Worked example: pn 0, rn 10 and isOnlyList 1 append "&pn=0&rn=10&isOnlyList=1".
        url.append("&pn=").append(pn);
        url.append("&rn=").append(rn);
        url.append("&isOnlyList=").append(isOnlyList);

        return url.toString();
    }

    public static Exam$Input buildInput(final String examId, final int pn, final int rn, final int isOnlyList) {
        return new Exam$Input(examId, pn, rn, isOnlyList);
    }

    public static Exam$Input buildWebSocketInput(final String examId, final int pn, final int rn, final int isOnlyList) {
        return new Exam$Input(examId, pn, rn, isOnlyList);
    }

}
