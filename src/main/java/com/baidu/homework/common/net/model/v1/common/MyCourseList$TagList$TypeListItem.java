/*
 * Pairs a class-type filter's int id with its name, defaulting to zero and an empty string.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class MyCourseList$TagList$TypeListItem implements Serializable {

    /**
     * 班级id
     */
    public int typeId = 0;
    
    /**
     * 班级名称
     */
    public String typeName = "";
}
