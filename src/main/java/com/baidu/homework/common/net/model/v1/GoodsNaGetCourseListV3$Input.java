/*
 * Request object for the V3 course list, carrying the V2 fields plus a conditionData string.
 * Instances come only from buildInput, because the constructor is private. The constructor first
 * sets the inherited response class, URL and method, then stores the nine arguments. getParams
 * returns the map of values, and toString returns a readable query string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class GoodsNaGetCourseListV3$Input extends InputBase {
    public static final String URL = "/goods/na/course/getcourselistv3";

    public int tagId;
    public int blockId;
    public String filterData;
    public int sortType;
    public int pn;
    public int rn;
    public int grade;
    public int subject;
    /**
     * Condition string that both getParams and toString pass through without encoding.
     */
    public String conditionData;

    @Override
    public Map<String, Object> getParams() {
        // Builds a new HashMap on each call; both strings may be null, and HashMap stores null as
        // a value.
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("tagId", tagId);
        m.put("blockId", blockId);
        m.put("filterData", filterData);
        m.put("sortType", sortType);
        m.put("pn", pn);
        m.put("rn", rn);
        m.put("grade", grade);
        m.put("subject", subject);
        m.put("conditionData", conditionData);
        return m;
    }

    private GoodsNaGetCourseListV3$Input(int tagId, int blockId, String filterData, int sortType, int pn, int rn, int grade, int subject, String conditionData){
        __aClass = GoodsNaGetCourseListV3.class;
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
        this.conditionData = conditionData;
    }

    @Override
    public String toString() {
        // The result starts with the app name, the URL and '?', then writes each pair with a
        // leading '&'.
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL);
        sb.append("?");
        sb.append("&tagId=").append(tagId);
        // conditionData is appended unencoded, right after tagId, so a null value prints as 'null'
        // and this order differs from the order in getParams.
        sb.append("&conditionData=").append(conditionData);
        sb.append("&blockId=").append(blockId);
        // Only filterData is encoded; the map still holds its raw value.
        sb.append("&filterData=").append(StringUtils.encode(filterData));
        sb.append("&sortType=").append(sortType);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        sb.append("&grade=").append(grade);
        sb.append("&subject=").append(subject);
        return sb.toString();
    }

    public static GoodsNaGetCourseListV3$Input buildInput(int tagId,int blockId,String filterData,int sortType,int pn,int rn,int grade,int subject,String conditionData) {
        return new GoodsNaGetCourseListV3$Input(tagId,  blockId,  filterData,  sortType,  pn,  rn,  grade,  subject,  conditionData);
    }
}
