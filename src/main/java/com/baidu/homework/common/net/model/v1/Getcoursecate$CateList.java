package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类信息
 */
public class Getcoursecate$CateList implements Serializable {
    /**
     * 学段编号
     */
    public int typeId = 0;
    /**
     * 学段名称
     */
    public String typeName = "";
    /**
     * 学部列表
     */
    public List<Getcoursecate$CateList$XuebuListItem> xuebuList = new ArrayList<Getcoursecate$CateList$XuebuListItem>();
}
