package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 小类列表
 */
public class Getcoursecate$CateList$XuebuListItem$GradeListItem$SubjectListItem$SmallTypeListItem implements Serializable {
    /**
     * 小类编号
     */
    public int smallTypeId = 0;
    /**
     * 小类名称
     */
    public String smallTypeName = "";
}
