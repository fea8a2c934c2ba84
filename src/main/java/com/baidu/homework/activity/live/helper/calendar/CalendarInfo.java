/*
 * Holds a calendar's id and two names, with PROJECTION listing the three
 * CalendarContract.Calendars columns (_ID, NAME, CALENDAR_DISPLAY_NAME) to query, in that order.
 */
package com.baidu.homework.activity.live.helper.calendar;

import android.provider.CalendarContract;

public class CalendarInfo {

    public static final String PROJECTION[] = new String[] {
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.NAME,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME };

    public long accountId;
    public String accountName;
    public String displayName;
}
