/*
 * Serializable discount badge holding icon text, its text and background colour strings, and a
 * description.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Courseindex$BanListItem$BanDiscountItem implements Serializable {
    public String iconTextColor = "";
    public String iconbgColor = "";
    public String iconText = "";
    public String desc = "";
}
