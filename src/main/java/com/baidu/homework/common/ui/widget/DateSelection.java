/*
 * Immutable year, month and day; toCalendar turns the 1-based month into Calendar's 0-based month,
 * so month 3 becomes Calendar.MARCH.
 */
package com.baidu.homework.common.ui.widget;

import java.util.Calendar;

/**
 * A date picked in DatePickerView; month and day are 1-based.
 */
public class DateSelection {
    public final int year;
    public final int month;
    public final int day;

    public DateSelection(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() unsets every field first, so the result holds midnight of that day rather than
        // the current time.
        calendar.clear();
        calendar.set(this.year, this.month - 1, this.day);
        return calendar;
    }
}
