/*
 * Describes one subject with its name, id and int selected flag, and owns the filters shown under
 * it; the filter list starts empty rather than null.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsGetSkuTab$SubjectListItem implements Serializable {

    /**
     * 科目名称
     */
    public String subjectName = "";
    
    /**
     * 科目id
     */
    public int subjectId = 0;
    
    /**
     * 是否默认选中科目
     */
    public int selected = 0;
    
    /**
     * 筛选项
     */
    public List<GoodsGetSkuTab$SubjectListItem$FilterListItem> filterList = new ArrayList<GoodsGetSkuTab$SubjectListItem$FilterListItem>();

}
