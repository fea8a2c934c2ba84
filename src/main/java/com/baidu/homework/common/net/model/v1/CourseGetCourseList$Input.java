/*
 * Describes one request for a page of the course list. buildInput is the only way to create it,
 * since the constructor is private; it fills the eight query fields and pairs the request with the
 * CourseGetCourseList class and the URL path. getParams copies those fields into a fresh map under
 * the same names. toString renders them as a query string behind the app name.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.HashMap;
import java.util.Map;

public class CourseGetCourseList$Input extends InputBase {

    /**
     * Path that the constructor stores as the request URL and that toString appends after the app
     * name.
     */
    public static final String URL = "/course/course/getcourselist";

    /**
     * 分页的起始页
     */
    public int pn;

    /**
     * 每页数量
     */
    public int rn;

    /**
     * 课程类型0直播课1点播课
     */
    public int type;

    /**
     * 年级选项id
     */
    public int grade;

    /**
     * 学科选项id
     */
    public int subject;

    /**
     * 季节课程列表的专题id（1：寒假 2：暑假）
     */
    public int seasonId;

    /**
     * 排序(默认开课时间从晚到早)-1:倒序，1：正序,2：价格倒序，3：价格正序（正序默认带最近开课优先）
     */
    public int orderType;

    /**
     * 筛选条件透传数据,内容结构由rd侧定义 其中 要新增 filterStatus字段，为空时不筛选，0不可报名课程，1可报名课程
     */
    public String filterData;

    @Override
    public Map<String, Object> getParams() {
        // A new map is built on every call, so a caller can change the result without touching the
        // request. A null filterData goes in as a null value, since HashMap accepts nulls.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pn", pn);
        map.put("rn", rn);
        map.put("type", type);
        map.put("grade", grade);
        map.put("subject", subject);
        map.put("seasonId", seasonId);
        map.put("orderType", orderType);
        map.put("filterData", filterData);
        return map;
    }

    private CourseGetCourseList$Input(int pn, int rn, int type, int grade, int subject, int seasonId, int orderType, String filterData) {
        // Records CourseGetCourseList as the class paired with this request, next to the URL path
        // set below.
        __aClass = CourseGetCourseList.class;
        __url = URL;
        __method = 1;
        this.pn = pn;
        this.rn = rn;
        this.type = type;
        this.grade = grade;
        this.subject = subject;
        this.seasonId = seasonId;
        this.orderType = orderType;
        this.filterData = filterData;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(LiveCommon.getAppName());
        // Every value follows an "&", so the text after the path always starts with "?&". With
        // pn=1, rn=20 and the other ints 0, it reads
        // "/course/course/getcourselist?&pn=1&rn=20&type=0&grade=0&subject=0&seasonId=0&orderType=0&filterData=",
        // followed by the encoded filterData. filterData is the only field passed through
        // StringUtils.urlEncode.
        sb.append(URL).append("?");
        sb.append("&pn=").append(pn);
        sb.append("&rn=").append(rn);
        sb.append("&type=").append(type);
        sb.append("&grade=").append(grade);
        sb.append("&subject=").append(subject);
        sb.append("&seasonId=").append(seasonId);
        sb.append("&orderType=").append(orderType);
        sb.append("&filterData=").append(StringUtils.urlEncode(filterData));
        return sb.toString();
    }

    /**
     * @param pn         分页的起始页
     * @param rn         每页数量
     * @param type       课程类型0直播课1点播课
     * @param grade      年级选项id
     * @param subject    学科选项id
     * @param seasonId   季节课程列表的专题id（1：寒假 2：暑假）
     * @param orderType  排序(默认开课时间从晚到早)-1:倒序，1：正序,2：价格倒序，3：价格正序（正序默认带最近开课优先）
     * @param filterData 筛选条件透传数据,内容结构由rd侧定义 其中 要新增 filterStatus字段，为空时不筛选，0不可报名课程，1可报名课程
     */
    public static CourseGetCourseList$Input buildInput(int pn, int rn, int type, int grade, int subject, int seasonId, int orderType, String filterData) {
        return new CourseGetCourseList$Input(pn, rn, type, grade, subject, seasonId, orderType, filterData);
    }

}
