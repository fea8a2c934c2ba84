/*
 * Plain data row for the option list; one factory builds a section separator and the other an
 * icon-and-text item, leaving value, extra, subtitle and arrow for callers to fill in.
 */
package com.baidu.homework.activity.user;

public class OptionItem {
    public boolean enabled = true;

    public int iconRes;
    public String text;
    public String value;
    public String extra;
    public String subtitle;
    public boolean isSection;
    public boolean showArrow;

    public static OptionItem createSection() {
        OptionItem item = new OptionItem();
        item.isSection = true;
        return item;
    }

    public static OptionItem createItem(int iconRes, String text) {
        OptionItem item = new OptionItem();
        item.isSection = false;
        item.iconRes = iconRes;
        item.text = text;
        return item;
    }
}
