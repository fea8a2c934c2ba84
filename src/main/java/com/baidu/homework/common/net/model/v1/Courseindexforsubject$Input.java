/*
 * Builds the paged course query for the subject index. It carries eleven values: grade and
 * subject, a string page type, a long tag id, four order values, and pn and rn. The private
 * constructor binds it to Courseindexforsubject, and callers read it back through getParams or
 * toString. The two forms differ only in how pageType appears, because toString encodes it and the
 * map keeps it raw.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveConfig;

import java.util.HashMap;
import java.util.Map;

public class Courseindexforsubject$Input extends InputBase {

    
    public final static String URL = "/course/course/courseindexforsubject";

    // params
    public int grade = 0;
    public int subject = 0;
    public int useGrade = 0;
    /**
     * The only String parameter, and the only one toString passes through StringUtils.encode.
     */
    public String pageType = "";
    /**
     * A long, which holds the same ids as the long tagId in the response's cate tag and card
     * entries.
     */
    public long tagId = 0;
    public int orderTime = 0;
    public int orderStudentCnt = 0;
    public int orderPrice = 0;
    public int orderWeek = 0;
    public int pn = 0;
    public int rn = 0;

    /**
     * Eleven entries on every call, in a new HashMap; pageType goes in as the raw string, and the
     * numbers are boxed as Integer except tagId, which is boxed as Long.
     */
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("grade", grade);
        params.put("subject", subject);
        params.put("useGrade", useGrade);
        params.put("pageType", pageType);
        params.put("tagId", tagId);
        params.put("orderTime", orderTime);
        params.put("orderStudentCnt", orderStudentCnt);
        params.put("orderPrice", orderPrice);
        params.put("orderWeek", orderWeek);
        params.put("pn", pn);
        params.put("rn", rn);
        return params;
    }

    /**
     * Sets the inherited routing fields, then copies all eleven arguments in declaration order;
     * the argument order must match the factories' order.
     */
    private Courseindexforsubject$Input(int grade, int subject, int useGrade, String pageType, long tagId, int orderTime, int orderStudentCnt, int orderPrice, int orderWeek, int pn, int rn) {
        this.__aClass = Courseindexforsubject.class;
        this.__url = URL;
        this.__method = 1;
        this.grade = grade;
        this.subject = subject;
        this.useGrade = useGrade;
        this.pageType = pageType;
        this.tagId = tagId;
        this.orderTime = orderTime;
        this.orderStudentCnt = orderStudentCnt;
        this.orderPrice = orderPrice;
        this.orderWeek = orderWeek;
        this.pn = pn;
        this.rn = rn;
    }

    /**
     * Builds LiveConfig.getHost() + URL + "?" and then "&name=value" for each field in declaration
     * order, so pn 1 and rn 20 end the string with "&pn=1&rn=20".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveConfig.getHost());
        sb.append(URL).append("?");
        sb.append("&grade=").append(grade);
        sb.append("&subject=").append(subject);
        sb.append("&useGrade=").append(useGrade);
        // Only pageType is encoded, because it is the one free-text value; the numbers are
        // appended as plain digits.
        sb.append("&pageType=").append(StringUtils.encode(pageType));
        sb.append("&tagId=").append(tagId);
        sb.append("&orderTime=").append(orderTime);
        sb.append("&orderStudentCnt=").append(orderStudentCnt);
        sb.append("&orderPrice=").append(orderPrice);
        sb.append("&orderWeek=").append(orderWeek);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        return sb.toString();
    }

    
    /**
     * Passes all eleven values straight to the private constructor; two adjacent ints swapped here
     * would compile without complaint.
     */
    public static Courseindexforsubject$Input buildInput(int grade, int subject, int useGrade, String pageType, long tagId, int orderTime, int orderStudentCnt, int orderPrice, int orderWeek, int pn, int rn) {
        return new Courseindexforsubject$Input(grade, subject, useGrade, pageType, tagId, orderTime, orderStudentCnt, orderPrice, orderWeek, pn, rn);
    }
    
    /**
     * Builds an object identical to buildInput's for the same arguments.
     */
    public static Courseindexforsubject$Input buildWebSocketInput(int grade, int subject, int useGrade, String pageType, long tagId, int orderTime, int orderStudentCnt, int orderPrice, int orderWeek, int pn, int rn) {
        return new Courseindexforsubject$Input(grade, subject, useGrade, pageType, tagId, orderTime, orderStudentCnt, orderPrice, orderWeek, pn, rn);
    }

}
