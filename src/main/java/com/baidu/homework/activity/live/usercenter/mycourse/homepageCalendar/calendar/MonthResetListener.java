/*
 * After a click, clears the selection in every month page except the one at the pager's current
 * item. This relies on monthViews indexes matching pager positions, as the adapter provides.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

/**
 * 重置非当前页月份的选中状态
 *
 */

class MonthResetListener implements ResetListener{
    final CalendarView calendarView;
    MonthResetListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }
    /**
     * 每一次点击后，当前页的月份保留选中，其他月份清除选中
     */
    @Override
    public void reset() {
        CalendarMonthView current = calendarView.monthViews.get(calendarView.monthPager
                .getCurrentItem());
        for (CalendarMonthView month : calendarView.monthViews) {
            if (month != current) {
                month.clearSelection();
            }
        }
    }
}
