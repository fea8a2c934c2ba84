/*
 * Deepest level of the category tree: an id and name pair held in each subject's smallTypeList.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecategory$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem
        implements Serializable {
    /** 测题型id */
    public int smallTypeId = 0;

    /** 测题型名字 */
    public String smallTypeName = "";
}
