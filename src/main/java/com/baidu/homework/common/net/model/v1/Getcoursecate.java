/*
 * Response of the category request: grade, course, stage and banner lists plus a nested category
 * tree (stage, then xuebu, grade, subject and small-type lists), each starting as an empty list or
 * a new object rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Getcoursecate implements Serializable {
    /**
     * 可选年级列表
     */
    public List<Getcoursecate$GradeItem> grade = new ArrayList<Getcoursecate$GradeItem>();
    /**
     * 可选课程列表
     */
    public List<Getcoursecate$CourseItem> course = new ArrayList<Getcoursecate$CourseItem>();
    /**
     * 学段列表
     */
    public List<Getcoursecate$TypeListItem> typeList = new ArrayList<Getcoursecate$TypeListItem>();
    /**
     * banner图列表
     */
    public List<Getcoursecate$BannerListItem> bannerList = new ArrayList<Getcoursecate$BannerListItem>();
    /**
     * 分类信息
     */
    public Getcoursecate$CateList cateList = new Getcoursecate$CateList();
}
