/*
 * Pairs a tab's display name with its integer type code, defaulting to empty values.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class CourseGetCourseTab$TabListItem implements Serializable {

    public String tabName = "";
    
    /**
     * 页签类型
     */
    public int tabType = 0;
}
