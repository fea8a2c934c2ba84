package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * Discount badge with the same four string fields as the other discount items in this package.
 */
public class Courseindexforsubject$CourseListItem$DiscountItem implements Serializable {
    public String iconTextColor = "";
    public String iconbgColor = "";
    public String iconText = "";
    public String desc = "";
}
