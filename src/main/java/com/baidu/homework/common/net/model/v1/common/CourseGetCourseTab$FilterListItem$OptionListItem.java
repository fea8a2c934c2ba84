/*
 * Holds one filter option's display name and numeric id, defaulting to an empty string and zero.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class CourseGetCourseTab$FilterListItem$OptionListItem implements Serializable {

    /**
     * 筛选项名字
     */
    public String optionName = "";
    
    /**
     * 筛选项的ID
     */
    public int optionId = 0;
}
