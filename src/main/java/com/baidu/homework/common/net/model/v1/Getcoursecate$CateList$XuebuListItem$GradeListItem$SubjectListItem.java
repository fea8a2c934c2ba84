package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 科目列表
 */
public class Getcoursecate$CateList$XuebuListItem$GradeListItem$SubjectListItem implements Serializable {
    /**
     * 科目编号
     */
    public int subjectId = 0;
    /**
     * 科目名称
     */
    public String subjectName = "";
    /**
     * 小类列表
     */
    public List<Getcoursecate$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem> smallTypeList =
            new ArrayList<Getcoursecate$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem>();
}
