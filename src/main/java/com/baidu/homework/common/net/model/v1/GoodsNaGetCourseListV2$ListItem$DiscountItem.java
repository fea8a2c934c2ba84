/*
 * Serializable discount badge holding icon text color, background color, icon text and description
 * strings.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GoodsNaGetCourseListV2$ListItem$DiscountItem implements Serializable {
    public String iconTextColor = "";
    public String iconbgColor = "";
    public String iconText = "";
    public String desc = "";
}
