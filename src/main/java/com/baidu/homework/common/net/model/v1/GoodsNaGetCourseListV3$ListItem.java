/*
 * Serializable sku entry for the V3 list, holding ids, grade, subject and season labels, online
 * state, lesson count, course ids, status texts, teachers and a price block. It has the same
 * fields as the subject index course entry, minus the fr and lastfrom strings. Its references
 * start non-null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsNaGetCourseListV3$ListItem implements Serializable {
    public int skuId = 0;
    public String encodeSkuId = "";
    public String skuName = "";
    public String grade = "";
    public int gradeId = 0;
    public String subject = "";
    public int subjectId = 0;
    public String subjectOne = "";
    public String onlineTime = "";
    public int isOnline = 0;
    public int lessonCnt = 0;
    /**
     * Course ids are stored as boxed Integers, and the list starts empty.
     */
    public List<Integer> courseIdList = new ArrayList<Integer>();
    public String learnSeason = "";
    public int seasonId = 0;
    public int courseType = 0;
    public List<GoodsNaGetCourseListV3$ListItem$DescInfoItem> descInfo = new ArrayList<GoodsNaGetCourseListV3$ListItem$DescInfoItem>();
    public List<GoodsNaGetCourseListV3$ListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<GoodsNaGetCourseListV3$ListItem$TeacherInfoListItem>();
    public GoodsNaGetCourseListV3$ListItem$SkuStrategyInfo skuStrategyInfo = new GoodsNaGetCourseListV3$ListItem$SkuStrategyInfo();
}
