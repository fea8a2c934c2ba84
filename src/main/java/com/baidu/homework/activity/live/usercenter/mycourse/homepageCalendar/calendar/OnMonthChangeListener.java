/*
 * Callback for a month change, given a date and an int flag.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import java.util.Date;

/**
 * 月份变化监听
 *
 */

public interface OnMonthChangeListener {
    void onMonthChanged(Date date , int selecteSign);
}
