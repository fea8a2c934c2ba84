package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学部列表
 */
public class Getcoursecate$CateList$XuebuListItem implements Serializable {
    /**
     * 学部编号
     */
    public int xuebuId = 0;
    /**
     * 学部名称
     */
    public String xuebuName = "";
    /**
     * 年级列表
     */
    public List<Getcoursecate$CateList$XuebuListItem$GradeListItem> gradeList = new ArrayList<Getcoursecate$CateList$XuebuListItem$GradeListItem>();
}
