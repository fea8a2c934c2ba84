/*
 * Request object for the V2 course list, holding tag and block ids, a filter string, a sort type,
 * paging ints, and grade and subject ints. Only buildInput creates instances, because the
 * constructor is private. The constructor sets the inherited response class, URL and method fields
 * before it stores the arguments. getParams supplies the map of values, and toString supplies a
 * readable query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class GoodsNaGetCourseListV2$Input extends InputBase {
    public static final String URL = "/goods/na/course/getcourselistv2";

    public int tagId;
    public int blockId;
    public String filterData;
    public int sortType;
    public int pn;
    public int rn;
    public int grade;
    public int subject;

    /**
     * Builds a new HashMap on each call, with the ints boxed and filterData stored as given.
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("tagId", tagId);
        m.put("blockId", blockId);
        // filterData goes in raw and may be null, which HashMap accepts; only toString encodes it.
        m.put("filterData", filterData);
        m.put("sortType", sortType);
        m.put("pn", pn);
        m.put("rn", rn);
        m.put("grade", grade);
        m.put("subject", subject);
        return m;
    }

    private GoodsNaGetCourseListV2$Input(int tagId, int blockId, String filterData, int sortType, int pn, int rn, int grade, int subject){
        __aClass = GoodsNaGetCourseListV2.class;
        __url = URL;
        __method = 1;
        this.tagId = tagId;
        this.blockId = blockId;
        this.filterData = filterData;
        this.sortType = sortType;
        this.pn = pn;
        this.rn = rn;
        this.grade = grade;
        this.subject = subject;
    }

    /**
     * The result begins with the app name and the URL, then '?', and every pair, the first one
     * included, is written with a leading '&'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL);
        sb.append("?");
        sb.append("&tagId=").append(tagId);
        sb.append("&blockId=").append(blockId);
        // StringUtils.encode is applied here, so this string differs from the map value whenever
        // filterData holds characters that the encoder changes.
        sb.append("&filterData=").append(StringUtils.encode(filterData));
        sb.append("&sortType=").append(sortType);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        sb.append("&grade=").append(grade);
        sb.append("&subject=").append(subject);
        return sb.toString();
    }

    public static GoodsNaGetCourseListV2$Input buildInput(int tagId,int blockId,String filterData,int sortType,int pn,int rn,int grade,int subject) {
        return new GoodsNaGetCourseListV2$Input(tagId,  blockId,  filterData,  sortType,  pn,  rn,  grade,  subject);
    }
}
