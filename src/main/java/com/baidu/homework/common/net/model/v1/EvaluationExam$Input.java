/*
 * Builds the request that loads an exam's content from /practice/evaluation/exam. It combines a
 * String examId with the paging values pn and rn and an int isOnlyList flag. The private
 * constructor stores all four in public fields and binds EvaluationExam as the response class.
 * getParams and toString read them when called.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取试卷内容
 *
 */
public class EvaluationExam$Input extends InputBase {

    public static final String URL = "/practice/evaluation/exam";

    @Override
    public Map<String,Object> getParams() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("examId", examId);
        params.put("pn", pn);
        params.put("rn", rn);
        // isOnlyList is an int, not a boolean, and is passed on unchanged, so whatever value the
        // caller picks is sent.
        params.put("isOnlyList", isOnlyList);
        return params;
    }

    public String examId;

    public int pn;

    public int rn;

    public int isOnlyList;

    /**
     * Argument order is examId, pn, rn, isOnlyList. The last three are all ints, so mixing them up
     * still compiles.
     */
    private EvaluationExam$Input(String examId, int pn, int rn, int isOnlyList) {
        __aClass = EvaluationExam.class;
        __url = URL;
        __method = 1;

        this.examId = examId;

        this.pn = pn;

        this.rn = rn;

        this.isOnlyList = isOnlyList;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(Config.getHost());
        ret.append(URL).append("?");

        // Only examId is URL-encoded; the int values are appended as decimal digits.
        ret.append("&examId=").append(StringUtils.urlEncode(examId));
        ret.append("&pn=").append(pn);
        ret.append("&rn=").append(rn);
        ret.append("&isOnlyList=").append(isOnlyList);

        return ret.toString();
    }

    /**
     * 获取试卷内容
     * @param examId 试卷id
     * @param pn 页码
     * @param rn 每页条数
     * @param isOnlyList 只获取题目列表
     */
    public static EvaluationExam$Input buildInput(String examId, int pn, int rn, int isOnlyList) {
        EvaluationExam$Input input = new EvaluationExam$Input(examId, pn, rn, isOnlyList);
        return input;
    }

    /**
     * 获取试卷内容
     * @param examId 试卷id
     * @param pn 页码
     * @param rn 每页条数
     * @param isOnlyList 只获取题目列表
     */
    public static EvaluationExam$Input buildWebSocketInput(String examId, int pn, int rn, int isOnlyList) {
        EvaluationExam$Input input = new EvaluationExam$Input(examId, pn, rn, isOnlyList);
        return input;
    }
}
