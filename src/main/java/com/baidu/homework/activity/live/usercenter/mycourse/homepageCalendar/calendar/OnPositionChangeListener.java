package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import java.util.Date;

/**
 * 周日历翻页监听: date是新一页那一周的第一天
 */
public interface OnPositionChangeListener {
    void onPositionChanged(Date date, int position);
}
