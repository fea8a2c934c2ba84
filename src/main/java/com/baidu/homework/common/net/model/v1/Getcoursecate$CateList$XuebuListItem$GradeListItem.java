package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 年级列表
 */
public class Getcoursecate$CateList$XuebuListItem$GradeListItem implements Serializable {
    /**
     * 年级编号
     */
    public int gradeId = 0;
    /**
     * 年级名称
     */
    public String gradeName = "";
    /**
     * 科目列表
     */
    public List<Getcoursecate$CateList$XuebuListItem$GradeListItem$SubjectListItem> subjectList = new ArrayList<Getcoursecate$CateList$XuebuListItem$GradeListItem$SubjectListItem>();
}
