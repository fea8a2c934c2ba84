/*
 * Grade level of the category tree, held in a division's gradeList; each grade carries an id, a
 * name and an initially empty list of subjects.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecategory$CateList$XuebuListItem$GradeListItem implements Serializable {
        /** 年级id */
        public int gradeId = 0;
        /** 年级名字 */
        public String gradeName = "";
        /** 科目列表 */
        public List<Coursecategory$CateList$XuebuListItem$GradeListItem$SubjectListItem> subjectList = new ArrayList<Coursecategory$CateList$XuebuListItem$GradeListItem$SubjectListItem>();
    }
