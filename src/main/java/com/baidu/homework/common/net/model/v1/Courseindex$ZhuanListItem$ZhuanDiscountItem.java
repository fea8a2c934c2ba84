/*
 * Discount badge with the same four string fields as the ban-list badge, used by zhuan-list
 * entries.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindex$ZhuanListItem$ZhuanDiscountItem implements Serializable {
    public String iconTextColor = "";
    public String iconbgColor = "";
    public String iconText = "";
    public String desc = "";
}
