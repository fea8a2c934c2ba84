/*
 * Builds the request that submits an evaluation answer set. The constructor records
 * EvaluationSubmit as the response class, the path and method code 1, then stores three String and
 * three int values. getParams exposes them as a raw map, and toString joins them after the
 * configured host, URL-encoding the three String fields. The two static factories construct in the
 * same way.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EvaluationSubmit$Input extends InputBase {

    public static final String URL = "/practice/evaluation/submit";

    public String answer;
    public String examId;
    public String bookId;
    public int solveTime;
    public int isFinish;
    public int from;

    /**
     * The answer, examId and bookId strings go in exactly as given; any encoding happens only in
     * toString.
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("answer", answer);
        params.put("examId", examId);
        params.put("bookId", bookId);
        params.put("solveTime", solveTime);
        params.put("isFinish", isFinish);
        params.put("from", from);

        return params;
    }

    /**
     * Three String parameters come first, followed by three ints. An argument swapped within
     * either group still compiles.
     */
    private EvaluationSubmit$Input(final String answer, final String examId, final String bookId, final int solveTime, final int isFinish, final int from) {
        this.__aClass = EvaluationSubmit.class;
        this.__url = URL;
        this.__method = 1;

        this.answer = answer;
        this.examId = examId;
        this.bookId = bookId;
        this.solveTime = solveTime;
        this.isFinish = isFinish;
        this.from = from;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        url.append(Config.getHost());
        url.append(URL).append("?");
        // answer, examId and bookId are encoded because they are strings that can hold characters
        // a URL does not allow. solveTime, isFinish and from are ints and are appended directly.
        url.append("&answer=").append(StringUtils.urlEncode(answer));
        url.append("&examId=").append(StringUtils.urlEncode(examId));
        url.append("&bookId=").append(StringUtils.urlEncode(bookId));
        // Worked example: solveTime 90, isFinish 1 and from 2 end the string with
        // "&solveTime=90&isFinish=1&from=2".
        url.append("&solveTime=").append(solveTime);
        url.append("&isFinish=").append(isFinish);
        url.append("&from=").append(from);

        return url.toString();
    }

    public static EvaluationSubmit$Input buildInput(final String answer, final String examId, final String bookId, final int solveTime, final int isFinish, final int from) {
        return new EvaluationSubmit$Input(answer, examId, bookId, solveTime, isFinish, from);
    }

    public static EvaluationSubmit$Input buildWebSocketInput(final String answer, final String examId, final String bookId, final int solveTime, final int isFinish, final int from) {
        return new EvaluationSubmit$Input(answer, examId, bookId, solveTime, isFinish, from);
    }

}
