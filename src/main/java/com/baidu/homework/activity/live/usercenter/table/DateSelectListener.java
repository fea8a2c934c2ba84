/*
 * Callback with two hooks, each receiving a date string.
 */
package com.baidu.homework.activity.live.usercenter.table;

public interface DateSelectListener {
    public abstract void onDateSelected(String clickedDate);
    public abstract void onDateClicked(String clickedDate);
}
