/*
 * Serializable discount badge for a course list entry: icon text, its two colors and a
 * description.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courselist$ListItem$DiscountItem implements Serializable {
    public String iconTextColor = "";
    public String iconbgColor = "";
    public String iconText = "";
    public String desc = "";
}
