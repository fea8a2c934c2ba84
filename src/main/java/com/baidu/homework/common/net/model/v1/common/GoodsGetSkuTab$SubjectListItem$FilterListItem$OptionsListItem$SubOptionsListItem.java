/*
 * Holds a second-level filter option's name, id and selected flag; selected is an int, zero by
 * default, rather than a boolean.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class GoodsGetSkuTab$SubjectListItem$FilterListItem$OptionsListItem$SubOptionsListItem implements Serializable {

    /**
     * 子筛选项名称
     */
    public String optionName = "";
    
    /**
     * 子筛选项id
     */
    public int optionId = 0;
    
    /**
     * 是否默认选中
     */
    public int selected = 0;
}
