/*
 * Builds the course-evaluation submit request. It carries the same six values as the practice
 * submit plus a lessonId. The constructor sets Examsubmit as the response class, the path and
 * method code 1. getParams returns the seven values raw, and toString prefixes
 * LiveCommon.getAppName() and URL-encodes the three String fields. Only one static factory,
 * buildInput, exists here; this class has no buildWebSocketInput.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Examsubmit$Input extends InputBase {

    public static final String URL = "/course/evaluation/submit";

    public String answer;
    public String examId;
    public String bookId;
    public int solveTime;
    public int isFinish;
    public int from;
    public int lessonId;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        // All seven values enter the map unencoded; encoding happens only in toString.
        params.put("answer", answer);
        params.put("examId", examId);
        params.put("bookId", bookId);
        params.put("solveTime", solveTime);
        params.put("isFinish", isFinish);
        params.put("from", from);
        params.put("lessonId", lessonId);

        return params;
    }

    /**
     * lessonId is the last argument. The four int parameters can be swapped without a compile
     * error, so their order must match.
     */
    private Examsubmit$Input(final String answer, final String examId, final String bookId, final int solveTime, final int isFinish, final int from, final int lessonId) {
        this.__aClass = Examsubmit.class;
        this.__url = URL;
        this.__method = 1;

        this.answer = answer;
        this.examId = examId;
        this.bookId = bookId;
        this.solveTime = solveTime;
        this.isFinish = isFinish;
        this.from = from;
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        url.append(LiveCommon.getAppName());
        url.append(URL).append("?");
        url.append("&answer=").append(StringUtils.urlEncode(answer));
        url.append("&examId=").append(StringUtils.urlEncode(examId));
        url.append("&bookId=").append(StringUtils.urlEncode(bookId));
        // Worked example: solveTime 90, isFinish 1, from 2 and lessonId 7 end with
        // "&solveTime=90&isFinish=1&from=2&lessonId=7".
        url.append("&solveTime=").append(solveTime);
        url.append("&isFinish=").append(isFinish);
        url.append("&from=").append(from);
        url.append("&lessonId=").append(lessonId);

        return url.toString();
    }

    public static Examsubmit$Input buildInput(final String answer, final String examId, final String bookId, final int solveTime, final int isFinish, final int from, final int lessonId) {
        return new Examsubmit$Input(answer, examId, bookId, solveTime, isFinish, from, lessonId);
    }

}
