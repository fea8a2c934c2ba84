package com.baidu.homework.activity.live.usercenter.table;

import java.util.Calendar;

/**
 * 月历翻到另一个月时回调, calendar是那个月的第一天
 */
public interface MonthChangeListener {
    void onMonthChange(Calendar calendar);
}
