/*
 * Describes the POST request for a page of courses under the course path and ties it to the
 * Courselistv1 response type. buildInput is the only way to create an instance. The private
 * constructor stores the response class, path and POST method in the inherited request fields,
 * along with twelve filter and paging values. getParams returns them as a map, and toString
 * renders them behind the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class Courselistv1$Input extends InputBase {
    /**
     * The same path is also written as a literal in the constructor and in toString, so all three
     * must change together.
     */
    public static final String URL = "/course/course/list";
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
     * This is the only string parameter, so it alone is URL-encoded in toString and may enter the
     * map as a null value.
     */
    public String jumpFrom;
    public int attention;
    public int seasonId;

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
        return params;
    }

    private Courselistv1$Input(int pn, int rn, int degree, int grade, int subject, int typeId, int smallTypeId, int unitType, long teacherUid, String jumpFrom, int attention, int seasonId) {
        // Response bodies for this request are mapped onto Courselistv1.
        this.__aClass = Courselistv1.class;
        this.__url = "/course/course/list";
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
    }

    public String toString() {
        StringBuilder resultBuilder = new StringBuilder();
        // For example, pn 2 and rn 10 give "<app name>/course/course/list?&pn=2&rn=10&degree=...",
        // with a leading ampersand before every parameter.
        resultBuilder.append(LiveCommon.getAppName()).append("/course/course/list").append("?");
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
        return resultBuilder.toString();
    }

    /**
     * Argument order matches the private constructor exactly, so swapping two int arguments
     * compiles silently but sends wrong values.
     */
    public static Courselistv1$Input buildInput(int pn, int rn, int degree, int grade, int subject, int typeId, int smallTypeId, int unitType, long teacherUid, String jumpFrom, int attention, int seasonId) {
        return new Courselistv1$Input(pn, rn, degree, grade, subject, typeId, smallTypeId, unitType, teacherUid, jumpFrom, attention, seasonId);
    }
}
