/*
 * Carries the SKU tab response that GoodsGetSkuTab$Input names as its result type: block and tag
 * ids, header image, title and description, a subject count, sort options and a subject tree
 * nested down to second-level filter options. subjectCnt is a separate field and is not derived
 * from subjectList.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsGetSkuTab implements Serializable {

    /**
     * 运营位id
     */
    public int blockId = 0;
    
    /**
     * 标签id
     */
    public int tagId = 0;
    
    /**
     * 页签图片
     */
    public GoodsGetSkuTab$CourseTypeImg courseTypeImg = new GoodsGetSkuTab$CourseTypeImg();
    
    /**
     * 页签标题
     */
    public String courseTypeTitle = "";
    
    /**
     * 标签描述
     */
    public String courseTypeDesc = "";
    
    /**
     * 科目数量
     */
    public int subjectCnt = 0;
    
    /**
     * 排序项
     */
    public List<GoodsGetSkuTab$SortListItem> sortList = new ArrayList<GoodsGetSkuTab$SortListItem>();
    
    /**
     * 科目项
     */
    public List<GoodsGetSkuTab$SubjectListItem> subjectList = new ArrayList<GoodsGetSkuTab$SubjectListItem>();
}
