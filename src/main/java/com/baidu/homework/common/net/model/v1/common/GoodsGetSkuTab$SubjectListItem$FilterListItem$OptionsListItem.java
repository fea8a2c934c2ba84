/*
 * Holds one filter option's name, id and int selected flag, plus a sub-option type string and a
 * list of second-level options. The list starts empty, not null, so an option without children
 * iterates as empty.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem implements Serializable {

    /**
     * 筛选子项名称
     */
    public String optionName = "";
    
    /**
     * 筛选子项id
     */
    public int optionId = 0;
    
    /**
     * 是否默认选中
     */
    public int selected = 0;
    
    /**
     * 有无子类型
     */
    public String subOptionsType = "";
    
    /**
     * 子筛选项内容
     */
    public List<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem> subOptionsList = new ArrayList<GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem>();
}
