/*
 * Groups a subject's filter title and type string with its option list, which starts as an empty
 * ArrayList, so a new instance never holds a null list.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsGetSkuTab$SubjectListItem$FilterListItem implements Serializable {

    /**
     * 筛选项名称
     */
    public String title = "";
    
    /**
     * 筛选项类型
     */
    public String optionType = "";
    
    /**
     * 筛选项内容
     */
    public List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem> optionsList = new ArrayList<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem>();
}
