/*
 * Root of the category tree held by Coursecategory: a course type id and name with its xuebuList,
 * the first of four nested list levels.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coursecategory$CateList implements Serializable {
    /** 课程类型id */
    public int typeId = 0;

    /** 课程类型名字 */
    public String typeName = "";

    /** 学部列表 */
    public List<Coursecategory$CateList$XuebuListItem> xuebuList = new ArrayList<Coursecategory$CateList$XuebuListItem>();
}
