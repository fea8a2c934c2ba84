/*
 * Holds one sort option's display name and integer sort type, defaulting to empty values.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class GoodsGetSkuTab$SortListItem implements Serializable {

    /**
     * 排序名称
     */
    public String tabName = "";
    
    /**
     * 排序类型
     */
    public int tabType = 0;
}
