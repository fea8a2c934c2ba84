package com.baidu.homework.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's clock (the device clock corrected by the server's Date, once known) and date
 * formats.
 */
public class TimeUtils {

    private static volatile long serverOffset = 0;

    public static void setServerTime(long serverTime) {
        serverOffset = serverTime - System.currentTimeMillis();
    }

    public static Long getServerTime() {
        return now();
    }

    /**
     * Milliseconds now, by the server's clock.
     */
    public static long now() {
        return System.currentTimeMillis() + serverOffset;
    }

    public static long getCurrentTime() {
        return now();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long getCurrentTimeMillis() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    /**
     * Two digits at least, e.g. 5 gives "05" and 12 gives "12".
     */
    public static String twoDigits(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static String formatTwoDigits(int value) {
        return twoDigits(value);
    }

    /**
     * A moment in milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A length in seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatTime(int seconds) {
        int hour = seconds / 3600;
        int min = seconds % 3600 / 60;
        int sec = seconds % 60;
        return (hour > 0 ? twoDigits(hour) + ":" : "") + twoDigits(min) + ":" + twoDigits(sec);
    }

    /**
     * A moment in milliseconds as "yyyy年MM月dd日" (the Q&A list cuts its day labels at 年 and 月).
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
    }

    public static boolean isSameDay(long t1, long t2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(t1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(t2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Calendar years from the first moment to the second, e.g. 2025-12-31 to 2026-01-01 gives 1.
     */
    public static int yearsBetween(long from, long to) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(from);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(to);
        return c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
    }

    /**
     * The month of the school year now, 1 to 12 (8: the summer when grades move up).
     */
    public static int getGradeStage() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        return c.get(Calendar.MONTH) + 1;
    }
}
