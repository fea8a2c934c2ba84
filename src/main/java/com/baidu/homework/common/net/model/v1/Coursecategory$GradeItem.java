/*
 * A grade id and name pair from the flat grade list in Coursecategory.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecategory$GradeItem implements Serializable {
    /** 年级Id */
    public int gradeId = 0;

    /** 年级名字 */
    public String gradeName = "";
}
