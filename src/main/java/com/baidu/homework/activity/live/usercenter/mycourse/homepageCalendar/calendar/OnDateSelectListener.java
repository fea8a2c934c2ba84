/*
 * Receives a clicked day's yyyyMMdd string and its Date.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import java.util.Date;

/**
 * 日期选择监听
 *
 */

public interface OnDateSelectListener {
    void onDateSelected(String format , Date date);
}
