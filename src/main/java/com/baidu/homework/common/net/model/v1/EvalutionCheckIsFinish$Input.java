/*
 * Builds the request that asks whether an exam is finished. The private constructor sets
 * EvalutionCheckIsFinish as the response class, the path and method code 1, and stores examId and
 * from. getParams returns both as a raw map, and toString appends them after the configured host
 * with examId URL-encoded. Either static factory yields an identical instance.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EvalutionCheckIsFinish$Input extends InputBase {

    public static final String URL = "/practice/evaluation/checkisfinish";

    public String examId;
    public int from;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        // examId goes into the map unencoded, even if it is null.
        params.put("examId", examId);
        params.put("from", from);

        return params;
    }

    private EvalutionCheckIsFinish$Input(final String examId, final int from) {
        this.__aClass = EvalutionCheckIsFinish.class;
        this.__url = URL;
        this.__method = 1;

        this.examId = examId;
        this.from = from;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        url.append(Config.getHost());
        url.append(URL).append("?");
        // Worked example: examId "e1" and from 2 give the host, the path, then "?&examId=" plus
        // the encoded id and "&from=2".
        url.append("&examId=").append(StringUtils.urlEncode(examId));
        url.append("&from=").append(from);

        return url.toString();
    }

    public static EvalutionCheckIsFinish$Input buildInput(final String examId, final int from) {
        return new EvalutionCheckIsFinish$Input(examId, from);
    }

    public static EvalutionCheckIsFinish$Input buildWebSocketInput(final String examId, final int from) {
        return new EvalutionCheckIsFinish$Input(examId, from);
    }

}
