/*
 * Single callback that CalendarMonthView invokes after each click it handles.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

/**
 * Ui重置监听
 *
 */

public interface ResetListener {
    void reset();
}
