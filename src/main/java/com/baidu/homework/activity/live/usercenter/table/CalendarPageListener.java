/*
 * Callback receiving a page index and a changePageDirectly flag.
 */
package com.baidu.homework.activity.live.usercenter.table;

public interface CalendarPageListener {
    public abstract void onItemSelected(int page, boolean changePageDirectly);
}
