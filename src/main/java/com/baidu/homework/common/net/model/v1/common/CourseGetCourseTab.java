/*
 * Aggregates one course tab page: its id, header image, title and description, plus four lists for
 * tabs, subjects, filters and seasons built from the nested item classes. Every field starts
 * non-null, so a default-constructed instance yields empty strings, zero, an image object with
 * empty fields and four empty lists, and callers can read or iterate it without null checks.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseGetCourseTab implements Serializable {

    /**
     * 对应页签id
     */
    public int typeId = 0;
    
    /**
     * 页签图片
     */
    public CourseGetCourseTab$CourseTypeImg courseTypeImg = new CourseGetCourseTab$CourseTypeImg();
    
    /**
     * 页签标题
     */
    public String courseTypeTitle = "";
    
    /**
     * 课程标题
     */
    public String courseTypeDesc = "";
    
    /**
     * 展示课程tab/班次tab
     */
    public List<CourseGetCourseTab$TabListItem> tabList = new ArrayList<CourseGetCourseTab$TabListItem>();
    
    /**
     * 科目list
     */
    public List<CourseGetCourseTab$SubjectListItem> subjectList = new ArrayList<CourseGetCourseTab$SubjectListItem>();
    
    /**
     * 筛选器list
     */
    public List<CourseGetCourseTab$FilterListItem> filterList = new ArrayList<CourseGetCourseTab$FilterListItem>();
    
    /**
     * 学季筛选框
     */
    public List<CourseGetCourseTab$LearnSeasonListItem> learnSeasonList = new ArrayList<CourseGetCourseTab$LearnSeasonListItem>();
}
