/*
 * Bundles the three filter lists for the course list (status or season, subject, and class type).
 * Each starts as an empty ArrayList, so a default instance has three empty lists rather than null.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCourseList$TagList implements Serializable {

    /**
     * 状态/学季筛选框
     */
    public List<MyCourseList$TagList$StatusListItem> statusList = new ArrayList<MyCourseList$TagList$StatusListItem>();
    
    /**
     * 科目筛选框
     */
    public List<MyCourseList$TagList$SubjectListItem> subjectList = new ArrayList<MyCourseList$TagList$SubjectListItem>();
    
    /**
     * 班级筛选框
     */
    public List<MyCourseList$TagList$TypeListItem> typeList = new ArrayList<MyCourseList$TagList$TypeListItem>();
}
