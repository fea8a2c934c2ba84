/*
 * Request object for the subject course index, holding grade, subject, tag, sort and paging ints
 * and presenting them two ways. buildInput is the only way to create one, because the constructor
 * is private. The constructor also sets the inherited response class, URL and method fields that
 * the base type reads. getParams gives the parameter map, and toString builds a readable query
 * string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class GoodsNaCourseSubjectIndexV4$Input extends InputBase {
    public static final String URL = "/goods/na/course/subjectcourseindexv4";

    public int grade;
    public int subject;
    public int tagId;
    public int sortType;
    public int sortWay;
    public int pn;
    public int rn;

    /**
     * Returns a new HashMap on each call, with all seven values boxed as Integers; the iteration
     * order is not fixed.
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("grade", grade);
        m.put("subject", subject);
        m.put("tagId", tagId);
        m.put("sortType", sortType);
        m.put("sortWay", sortWay);
        m.put("pn", pn);
        m.put("rn", rn);
        return m;
    }

    private GoodsNaCourseSubjectIndexV4$Input(int grade, int subject, int tagId, int sortType, int sortWay, int pn, int rn){
        __aClass = GoodsNaCourseSubjectIndexV4.class;
        __url = URL;
        __method = 1;
        this.grade = grade;
        this.subject = subject;
        this.tagId = tagId;
        this.sortType = sortType;
        this.sortWay = sortWay;
        this.pn = pn;
        this.rn = rn;
    }

    /**
     * The output is the app name, then the URL, then '?', and every pair is written with a leading
     * '&'. With grade 3, subject 2 and the rest zero, it ends in
     * '?&grade=3&subject=2&tagId=0&sortType=0&sortWay=0&pn=0&rn=0'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        sb.append(URL);
        sb.append("?");
        sb.append("&grade=").append(grade);
        sb.append("&subject=").append(subject);
        sb.append("&tagId=").append(tagId);
        sb.append("&sortType=").append(sortType);
        sb.append("&sortWay=").append(sortWay);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        return sb.toString();
    }

    /**
     * Arguments pass straight through in the same order as the constructor's, with no checks on
     * their values.
     */
    public static GoodsNaCourseSubjectIndexV4$Input buildInput(int grade,int subject,int tagId,int sortType,int sortWay,int pn,int rn) {
        return new GoodsNaCourseSubjectIndexV4$Input(grade,  subject,  tagId,  sortType,  sortWay,  pn,  rn);
    }
}
