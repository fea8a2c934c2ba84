/*
 * Static date helpers for the calendar views. They build today's Calendar (or a fixed yyyyMMdd
 * override), move a Calendar to the first of its month or to its Monday, copy year, month and day,
 * compare dates by day, and convert between yyyyMMdd strings, Date and Calendar. The override is
 * static shared state, so setting it changes what every later getCalendar call returns, including
 * those made inside CalendarMonthView.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 处理日历里的时间
 *
 */

public class CalendarDateUtils {
    /**
     * When non-null, getCalendar parses this yyyyMMdd string instead of reading the clock; passing
     * null to setOverrideDate goes back to the real time.
     */
    private static String overrideDate;

    public static Calendar getCalendar(){
        if(overrideDate == null){
            return Calendar.getInstance();
        }
        else{
            // The override gives midnight of that day in the default time zone; if it fails to
            // parse, the stack trace is printed and the calendar keeps the current time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(formatter.parse(overrideDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return cal;
        }
    }

    public static void setOverrideDate(String newDate) {
        overrideDate = newDate;
    }

    public static void setFirstDayOfMonth(Calendar cal) {
        cal.set(Calendar.DAY_OF_MONTH, 1); // 设置day of month 到月份的第一天
        // Reading the time makes the Calendar recompute its fields now, so the next get or add
        // starts from the new day.
        cal.getTimeInMillis();
    }

    /**
     * Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so a Wednesday (4) gives (4 + 5)
     * % 7 = 2 and moves back two days, while a Monday (2) gives 0 and stays put.
     */
    public static void setToMonday(Calendar cal) {
        // Moves back to the Monday of the same Monday-to-Sunday week, whatever the Calendar's
        // first-day-of-week. A Sunday moves back six days.
        cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7)); // 设置day of week 到星期一
        cal.getTimeInMillis();
    }

    /**
     * 复写日期
     *
     * @param src
     * @param dest
     */
    public static void copyDate(Calendar src, Calendar dest) {
        // Only year, month and day are copied; dest keeps its own time of day.
        dest.set(src.get(Calendar.YEAR), src.get(Calendar.MONTH),
                src.get(Calendar.DATE));
        dest.getTimeInMillis();
    }

    /**
     * 比较日期，current不晚于max时返回true
     *
     * @param current
     * @param max
     */
    public static boolean isNotAfter(Calendar current, Calendar max) {
        int currentYear = current.get(Calendar.YEAR);

        int currentMonth = current.get(Calendar.MONTH);
        int currentDay = current.get(Calendar.DATE);

        int maxYear = max.get(Calendar.YEAR);
        int maxMonth = max.get(Calendar.MONTH);
        int maxDay= max.get(Calendar.DATE);

        Log.i("TAG",(currentYear <= maxYear && currentMonth <= maxMonth && currentDay <= maxDay) +"currentYear"+currentYear+"maxYear"+maxYear+"currentMonth"+currentMonth+"maxMonth"+maxMonth+"currentDay"+currentDay+"maxDay"+maxDay);

        // Compares year, then month, then day. For equal years, month 3 day 31 against month 4 day
        // 1 differs in month, 3 is not greater, and true is returned.
        if (currentYear == maxYear) {
            if (currentMonth == maxMonth) {
                if (currentDay > maxDay) {
                    return false;
                }
            } else if (currentMonth >= maxMonth) {
                return false;
            }

        } else if (currentYear >= maxYear) {
            return false;
        }

        return true;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(date);
    }

    public static Calendar parseToCalendar(String someday) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(formatter.parse(someday));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cal;
    }

    public static Date parseToDate(String someday) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        // Stays null if parsing fails, so callers get null rather than an exception.
        Date date = null;
        try {
            date = formatter.parse(someday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

}
