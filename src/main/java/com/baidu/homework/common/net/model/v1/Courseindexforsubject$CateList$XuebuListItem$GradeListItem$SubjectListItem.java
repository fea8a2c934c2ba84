/*
 * Subject level of the category tree, with an id, a jump type, a name, an icon and a child list of
 * small types that starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindexforsubject$CateList$XuebuListItem$GradeListItem$SubjectListItem implements Serializable {
    public int subjectId = 0;
    public int jumpType = 0;
    public String subjectName = "";
    public String icon = "";
    public List<Courseindexforsubject$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem> smallTypeList = new ArrayList<Courseindexforsubject$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem>();
}
