/*
 * Subject level of the category tree, held in a grade's subjectList. It has its own list of
 * small-type entries, which starts empty rather than null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecategory$CateList$XuebuListItem$GradeListItem$SubjectListItem implements Serializable {
    /** 科目id */
    public int subjectId = 0;

    /** 科目名字 */
    public String subjectName = "";

    /** 测试题型列表 */
    public List<Coursecategory$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem> smallTypeList = new ArrayList<Coursecategory$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem>();
}
