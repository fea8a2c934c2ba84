/*
 * Grade level of the category tree; each grade owns a list of subject entries, which starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindexforsubject$CateList$XuebuListItem$GradeListItem implements Serializable {
    public int gradeId = 0;
    public String gradeName = "";
    public List<Courseindexforsubject$CateList$XuebuListItem$GradeListItem$SubjectListItem> subjectList = new ArrayList<Courseindexforsubject$CateList$XuebuListItem$GradeListItem$SubjectListItem>();
}
