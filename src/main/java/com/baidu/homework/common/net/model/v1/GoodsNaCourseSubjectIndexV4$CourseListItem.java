/*
 * Serializable course entry combining sku identifiers, grade, subject and season labels with their
 * ids, online state, lesson count, tracking strings and three nested parts: status texts, teachers
 * and a price block. The collections and the nested block are created up front, so no reference
 * field starts null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsNaCourseSubjectIndexV4$CourseListItem implements Serializable {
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
    public String fr = "";
    public String lastfrom = "";
    public List<GoodsNaCourseSubjectIndexV4$CourseListItem$DescInfoItem> descInfo = new ArrayList<GoodsNaCourseSubjectIndexV4$CourseListItem$DescInfoItem>();
    public List<GoodsNaCourseSubjectIndexV4$CourseListItem$TeacherInfoListItem> teacherInfoList = new ArrayList<GoodsNaCourseSubjectIndexV4$CourseListItem$TeacherInfoListItem>();
    /**
     * Created eagerly, so its price fields can be read even when nothing fills this block.
     */
    public GoodsNaCourseSubjectIndexV4$CourseListItem$SkuStrategyInfo skuStrategyInfo = new GoodsNaCourseSubjectIndexV4$CourseListItem$SkuStrategyInfo();
}
