/*
 * Serializable leaf of the category tree, holding an id and a name.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindexforsubject$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem implements Serializable {
    public int smallTypeId = 0;
    public String smallTypeName = "";
}
