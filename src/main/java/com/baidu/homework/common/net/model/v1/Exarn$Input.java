/*
 * Builds the request for the exarn endpoint. It carries Exam$Input's four values plus lessonId,
 * and names Exarn as its response class with method code 1. getParams returns the five values raw.
 * toString starts from LiveCommon.getAppName() and URL-encodes only examId. Both static factories
 * call the same private constructor.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Exarn$Input extends InputBase {

    public static final String URL = "/course/evaluation/exarn";

    public String examId;
    public int pn;
    public int rn;
    public int isOnlyList;
    public int lessonId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("examId", examId);
        params.put("pn", pn);
        params.put("rn", rn);
        params.put("isOnlyList", isOnlyList);
        params.put("lessonId", lessonId);

        return params;
    }

    /**
     * The four trailing ints share a type, so keep their order the same as the callers' order.
     */
    private Exarn$Input(final String examId, final int pn, final int rn, final int isOnlyList, final int lessonId) {
        this.__aClass = Exarn.class;
        this.__url = URL;
        this.__method = 1;

        this.examId = examId;
        this.pn = pn;
        this.rn = rn;
        this.isOnlyList = isOnlyList;
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        url.append(LiveCommon.getAppName());
        url.append(URL).append("?");
        url.append("&examId=").append(StringUtils.urlEncode(examId));
        url.append("&pn=").append(pn);
        url.append("&rn=").append(rn);
        url.append("&isOnlyList=").append(isOnlyList);
        // Worked example: pn 0, rn 10, isOnlyList 0 and lessonId 7 append
        // "&pn=0&rn=10&isOnlyList=0&lessonId=7".
        url.append("&lessonId=").append(lessonId);

        return url.toString();
    }

    public static Exarn$Input buildInput(final String examId, final int pn, final int rn, final int isOnlyList, final int lessonId) {
        return new Exarn$Input(examId, pn, rn, isOnlyList, lessonId);
    }

    public static Exarn$Input buildWebSocketInput(final String examId, final int pn, final int rn, final int isOnlyList, final int lessonId) {
        return new Exarn$Input(examId, pn, rn, isOnlyList, lessonId);
    }

}
