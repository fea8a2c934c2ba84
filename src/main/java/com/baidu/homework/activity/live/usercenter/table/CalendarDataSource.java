/*
 * Supplies today, per-month course dates and the shared selected date to calendar cells.
 */
package com.baidu.homework.activity.live.usercenter.table;

import java.util.List;

interface CalendarDataSource {
    String getToday();

    List<String> getCourseDates(String date);

    String getSelectedDate();

    void setSelectedDate(String selectedDate);
}
