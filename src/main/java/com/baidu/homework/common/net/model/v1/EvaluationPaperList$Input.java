/*
 * Builds the request for a filtered paper list. The private constructor stores EvaluationPaperList
 * as the response class, the path and method code 1, then copies ten filter and paging values.
 * Those values reach the network layer in one of two forms: getParams returns them unencoded in a
 * map, and toString gives a host-prefixed query string in which the two String fields are
 * URL-encoded. Both static factories construct in the same way.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EvaluationPaperList$Input extends InputBase {

    public static final String URL = "/practice/evaluation/paperlist";

    public int typeId;
    public int courseId;
    public int gradeId;
    public int semesterId;
    /**
     * query and provinceName are the only reference-typed parameters, so they are the only ones
     * that can be null.
     */
    public String query;
    public int pn;
    public int rn;
    public String provinceName;
    public int searchArea;
    public int isLatest;

    /**
     * Values are put in raw here; getParams does no encoding, unlike toString.
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("typeId", typeId);
        params.put("courseId", courseId);
        params.put("gradeId", gradeId);
        params.put("semesterId", semesterId);
        params.put("query", query);
        params.put("pn", pn);
        params.put("rn", rn);
        params.put("provinceName", provinceName);
        params.put("searchArea", searchArea);
        params.put("isLatest", isLatest);

        return params;
    }

    /**
     * The ten parameters must arrive in this exact order. Eight are int, so if two of them are
     * swapped the code still compiles and the wrong values go to the server.
     */
    private EvaluationPaperList$Input(final int typeId, final int courseId, final int gradeId, final int semesterId, final String query, final int pn, final int rn, final String provinceName, final int searchArea, final int isLatest) {
        this.__aClass = EvaluationPaperList.class;
        this.__url = URL;
        this.__method = 1;

        this.typeId = typeId;
        this.courseId = courseId;
        this.gradeId = gradeId;
        this.semesterId = semesterId;
        this.query = query;
        this.pn = pn;
        this.rn = rn;
        this.provinceName = provinceName;
        this.searchArea = searchArea;
        this.isLatest = isLatest;
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        url.append(Config.getHost());
        url.append(URL).append("?");
        // Worked example: typeId 1, courseId 2, gradeId 3, semesterId 1 start the query as
        // "?&typeId=1&courseId=2&gradeId=3&semesterId=1".
        url.append("&typeId=").append(typeId);
        url.append("&courseId=").append(courseId);
        url.append("&gradeId=").append(gradeId);
        url.append("&semesterId=").append(semesterId);
        url.append("&query=").append(StringUtils.urlEncode(query));
        url.append("&pn=").append(pn);
        url.append("&rn=").append(rn);
        url.append("&provinceName=").append(StringUtils.urlEncode(provinceName));
        url.append("&searchArea=").append(searchArea);
        url.append("&isLatest=").append(isLatest);

        return url.toString();
    }

    /**
     * Each argument passes straight to the constructor in the same order, so keep this signature
     * in step with the constructor's.
     */
    public static EvaluationPaperList$Input buildInput(final int typeId, final int courseId, final int gradeId, final int semesterId, final String query, final int pn, final int rn, final String provinceName, final int searchArea, final int isLatest) {
        return new EvaluationPaperList$Input(typeId, courseId, gradeId, semesterId, query, pn, rn, provinceName, searchArea, isLatest);
    }

    public static EvaluationPaperList$Input buildWebSocketInput(final int typeId, final int courseId, final int gradeId, final int semesterId, final String query, final int pn, final int rn, final String provinceName, final int searchArea, final int isLatest) {
        return new EvaluationPaperList$Input(typeId, courseId, gradeId, semesterId, query, pn, rn, provinceName, searchArea, isLatest);
    }

}
