/*
 * Serializable entry of ZhuanListItem.discount that carries four strings for colors, text and
 * desc, each starting empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Coursecourseindex$ZhuanListItem$DiscountItem implements Serializable {
    public String iconTextColor = "";
    public String iconbgColor = "";
    public String iconText = "";
    public String desc = "";
}
