/*
 * Groups a filter's title and type string with its options; a new instance starts with an empty
 * ArrayList, not null, so callers can iterate at once.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseGetCourseTab$FilterListItem implements Serializable {

    public String title = "";
    
    /**
     * 客户端识别的type
     */
    public String optionType = "";
    
    /**
     * 筛选项列表
     */
    public List<CourseGetCourseTab$FilterListItem$OptionListItem> optionList = new ArrayList<CourseGetCourseTab$FilterListItem$OptionListItem>();
}
