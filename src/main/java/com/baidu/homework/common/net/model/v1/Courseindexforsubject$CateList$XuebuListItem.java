/*
 * Xuebu level of the category tree, with an id, a name and a list of grade entries that starts
 * empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courseindexforsubject$CateList$XuebuListItem implements Serializable {
    public int xuebuId = 0;
    public String xuebuName = "";
    public List<Courseindexforsubject$CateList$XuebuListItem$GradeListItem> gradeList = new ArrayList<Courseindexforsubject$CateList$XuebuListItem$GradeListItem>();
}
