/*
 * Builds the request for the evaluation paper index. The private constructor records
 * EvaluationPaperIndex as the response class, the endpoint path and method code 1 in InputBase's
 * fields, then stores grade and semester. Callers get instances from either static factory, and
 * both construct in the same way. getParams hands the two values over as a map, and toString
 * renders them after the configured host.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class EvaluationPaperIndex$Input extends InputBase {

    public static final String URL = "/practice/evaluation/paperindex";

    public int gradeId;
    public int semesterId;

    @Override
    public Map<String, Object> getParams() {
        // A new map is built on every call, so a caller that edits the returned map leaves this
        // input unchanged.
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("gradeId", gradeId);
        params.put("semesterId", semesterId);

        return params;
    }

    private EvaluationPaperIndex$Input(final int gradeId, final int semesterId) {
        this.__aClass = EvaluationPaperIndex.class;
        this.__url = URL;
        this.__method = 1;

        this.gradeId = gradeId;
        this.semesterId = semesterId;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        url.append(Config.getHost());
        url.append(URL).append("?");
        // Worked example: gradeId 3 and semesterId 1 yield the host, the path, then
        // "?&gradeId=3&semesterId=1".
        url.append("&gradeId=").append(gradeId);
        url.append("&semesterId=").append(semesterId);

        return url.toString();
    }

    public static EvaluationPaperIndex$Input buildInput(final int gradeId, final int semesterId) {
        return new EvaluationPaperIndex$Input(gradeId, semesterId);
    }

    public static EvaluationPaperIndex$Input buildWebSocketInput(final int gradeId, final int semesterId) {
        return new EvaluationPaperIndex$Input(gradeId, semesterId);
    }

}
