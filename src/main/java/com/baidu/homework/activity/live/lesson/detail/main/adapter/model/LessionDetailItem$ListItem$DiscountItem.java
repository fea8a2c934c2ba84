/*
 * Serializable holder for one discount badge's icon text, colours and description, each defaulting
 * to an empty string.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter.model;

import java.io.Serializable;

public class LessionDetailItem$ListItem$DiscountItem implements Serializable {
    public String iconTextColor = "";
    public String iconbgColor = "";
    public String iconText = "";
    public String desc = "";
}
