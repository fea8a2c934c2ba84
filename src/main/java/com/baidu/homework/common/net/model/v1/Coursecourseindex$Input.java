/*
 * Describes one request to the course index path: ten int query values are fixed at construction
 * through buildInput or buildWebSocketInput, which both call the same private constructor. The
 * constructor also sets the inherited __aClass, __url and __method fields, pairing the request
 * with Coursecourseindex as its response type and URL as its path. getParams turns the ten values
 * into a name-to-value map, while toString writes the same values as a query string after
 * Config.getHost() and URL.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

public class Coursecourseindex$Input extends InputBase {
    
    /**
     * Path used both by the constructor, as __url, and by toString, so changing it changes both.
     */
    public static final String URL = "/airclass/course/courseindex";
    public int grade;
    public int subject;
    public int recommand;
    public int orderTime;
    public int orderStudentCnt;
    public int orderPrice;
    public int orderStrategy;
    public int pn;
    public int rn;
    public int preSale;
    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap();
        params.put("grade", grade);
        params.put("subject", subject);
        params.put("recommand", recommand);
        params.put("orderTime", orderTime);
        params.put("orderStudentCnt", orderStudentCnt);
        params.put("orderPrice", orderPrice);
        params.put("orderStrategy", orderStrategy);
        params.put("pn", pn);
        params.put("rn", rn);
        params.put("preSale", preSale);
        return params;
    }

    /**
     * Private, so instances come only from the two static factories below.
     */
    private Coursecourseindex$Input(int grade,  int subject,  int recommand,  int orderTime,  int orderStudentCnt,  int orderPrice,  int orderStrategy,  int pn,  int rn,  int preSale) {
        __aClass = Coursecourseindex.class;
        __url = URL;
        __method = 1;
        this.grade = grade;
        this.subject = subject;
        this.recommand = recommand;
        this.orderTime = orderTime;
        this.orderStudentCnt = orderStudentCnt;
        this.orderPrice = orderPrice;
        this.orderStrategy = orderStrategy;
        this.pn = pn;
        this.rn = rn;
        this.preSale = preSale;
    }

    @Override
    public String toString() {
        // Keys follow the same order as getParams; for example, grade 3 and subject 2 give
        // &grade=3&subject=2 right after the host, URL and ?.
        StringBuilder sb = new StringBuilder();
        sb.append(Config.getHost());
        sb.append(URL).append("?");
        sb.append("&grade=").append(grade);
        sb.append("&subject=").append(subject);
        sb.append("&recommand=").append(recommand);
        sb.append("&orderTime=").append(orderTime);
        sb.append("&orderStudentCnt=").append(orderStudentCnt);
        sb.append("&orderPrice=").append(orderPrice);
        sb.append("&orderStrategy=").append(orderStrategy);
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        sb.append("&preSale=").append(preSale);
        return sb.toString();
    }

    public static Coursecourseindex$Input buildInput( int grade,  int subject,  int recommand,  int orderTime,  int orderStudentCnt,  int orderPrice,  int orderStrategy,  int pn,  int rn,  int preSale) {
        return new Coursecourseindex$Input(grade, subject, recommand, orderTime, orderStudentCnt, orderPrice, orderStrategy, pn, rn, preSale);
    }

    /**
     * Takes the same arguments and builds the same object as buildInput.
     */
    public static Coursecourseindex$Input buildWebSocketInput( int grade,  int subject,  int recommand,  int orderTime,  int orderStudentCnt,  int orderPrice,  int orderStrategy,  int pn,  int rn,  int preSale) {
        return new Coursecourseindex$Input(grade, subject, recommand, orderTime, orderStudentCnt, orderPrice, orderStrategy, pn, rn, preSale);
    }
}
