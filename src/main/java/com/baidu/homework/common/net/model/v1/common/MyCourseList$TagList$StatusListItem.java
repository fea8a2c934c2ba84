/*
 * Pairs a status or season filter's int id, stored in tageId, with its name.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class MyCourseList$TagList$StatusListItem implements Serializable {

    /**
     * 筛选项id
     */
    public int tageId = 0;
    
    /**
     * 筛选项名称
     */
    public String tagName = "";
}
