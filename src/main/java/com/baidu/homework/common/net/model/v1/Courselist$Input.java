/*
 * Describes the POST request for a page of courses and ties it to the Courselist response type.
 * The private constructor stores the response class, path and POST method in the inherited request
 * fields, plus thirteen filter and paging values. Both static factories reach that constructor
 * with the same arguments. getParams exposes the values as a map for sending. toString renders
 * them as a query-style string behind the host from Config.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Courselist$Input extends InputBase {
    /**
     * The same path is also written as a literal in the constructor and in toString, so all three
     * must change together.
     */
    public static final String URL = "/airclass/course/list";
    public int pn;
    public int rn;
    public int degree;
    public int grade;
    public int subject;
    public int typeId;
    public int smallTypeId;
    public int unitType;
    /**
     * This is the only long parameter. Its full 64-bit value goes into both the map and the string
     * form.
     */
    public long teacherUid;
    /**
     * This is the only string parameter, so it is the one toString URL-encodes and the one that
     * can enter the map as a null value.
     */
    public String jumpFrom;
    public int attention;
    public int seasonId;
    public int preSale;

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pn", pn);
        params.put("rn", rn);
        params.put("degree", degree);
        params.put("grade", grade);
        params.put("subject", subject);
        params.put("typeId", typeId);
        params.put("smallTypeId", smallTypeId);
        params.put("unitType", unitType);
        params.put("teacherUid", teacherUid);
        params.put("jumpFrom", jumpFrom);
        params.put("attention", attention);
        params.put("seasonId", seasonId);
        params.put("preSale", preSale);
        return params;
    }

    private Courselist$Input(int pn, int rn, int degree, int grade, int subject, int typeId, int smallTypeId, int unitType, long teacherUid, String jumpFrom, int attention, int seasonId, int preSale) {
        // Response bodies for this request are mapped onto Courselist.
        this.__aClass = Courselist.class;
        this.__url = "/airclass/course/list";
        this.__method = com.android.volley.Request.Method.POST;
        this.pn = pn;
        this.rn = rn;
        this.degree = degree;
        this.grade = grade;
        this.subject = subject;
        this.typeId = typeId;
        this.smallTypeId = smallTypeId;
        this.unitType = unitType;
        this.teacherUid = teacherUid;
        this.jumpFrom = jumpFrom;
        this.attention = attention;
        this.seasonId = seasonId;
        this.preSale = preSale;
    }

    public String toString() {
        StringBuilder resultBuilder = new StringBuilder();
        // Unlike the other two inputs here, this string is prefixed with Config.getHost() rather
        // than the app name. For example, pn 1 and rn 20 give
        // "<host>/airclass/course/list?&pn=1&rn=20&degree=...".
        resultBuilder.append(Config.getHost()).append("/airclass/course/list").append("?");
        resultBuilder.append("&pn=").append(this.pn);
        resultBuilder.append("&rn=").append(this.rn);
        resultBuilder.append("&degree=").append(this.degree);
        resultBuilder.append("&grade=").append(this.grade);
        resultBuilder.append("&subject=").append(this.subject);
        resultBuilder.append("&typeId=").append(this.typeId);
        resultBuilder.append("&smallTypeId=").append(this.smallTypeId);
        resultBuilder.append("&unitType=").append(this.unitType);
        resultBuilder.append("&teacherUid=").append(this.teacherUid);
        resultBuilder.append("&jumpFrom=").append(StringUtils.urlEncode(this.jumpFrom));
        resultBuilder.append("&attention=").append(this.attention);
        resultBuilder.append("&seasonId=").append(this.seasonId);
        resultBuilder.append("&preSale=").append(this.preSale);
        return resultBuilder.toString();
    }

    /**
     * Argument order matches the private constructor exactly, so swapping two int arguments
     * compiles silently but sends wrong values.
     */
    public static Courselist$Input buildInput(int pn, int rn, int degree, int grade, int subject, int typeId, int smallTypeId, int unitType, long teacherUid, String jumpFrom, int attention, int seasonId, int preSale) {
        return new Courselist$Input(pn, rn, degree, grade, subject, typeId, smallTypeId, unitType, teacherUid, jumpFrom, attention, seasonId, preSale);
    }

    /**
     * Builds exactly the same object as buildInput, with the same path, method and response class.
     * Nothing in it differs for any other transport.
     */
    public static Courselist$Input buildWebSocketInput(int pn, int rn, int degree, int grade, int subject, int typeId, int smallTypeId, int unitType, long teacherUid, String jumpFrom, int attention, int seasonId, int preSale) {
        return new Courselist$Input(pn, rn, degree, grade, subject, typeId, smallTypeId, unitType, teacherUid, jumpFrom, attention, seasonId, preSale);
    }
}
