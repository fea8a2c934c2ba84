package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * item
 */
public class CourseGetCourseList$ListItem$DiscountItem implements Serializable {

    /**
     * icon 字体颜色
     */
    public String iconTextColor = "";

    /**
     * icon 背景色
     */
    public String iconbgColor = "";

    /**
     * icon 文案
     */
    public String iconText = "";

    /**
     * 优惠价文案
     */
    public String desc = "";

}// end: public class CourseGetCourseList$ListItem$DiscountItem
