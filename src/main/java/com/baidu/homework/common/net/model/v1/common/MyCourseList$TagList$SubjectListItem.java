/*
 * Pairs a subject filter's int id with its name, stored as typeId and typeName.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class MyCourseList$TagList$SubjectListItem implements Serializable {

    /**
     * 科目id
     */
    public int typeId = 0;
    
    /**
     * 科目名称
     */
    public String typeName = "";
}
