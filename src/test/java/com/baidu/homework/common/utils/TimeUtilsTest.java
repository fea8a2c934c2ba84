/*
 * Checks TimeUtils: the app clock shifted by setServerTime, duration and date formats, and day and
 * year comparisons. at builds times in the default time zone. These are plain JUnit tests without
 * Robolectric.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;

/** The app clock and the date formats the lists and the log show. */
public class TimeUtilsTest {

    @After
    public void resetClock() {
        // Resetting to the device clock keeps a shifted clock from reaching later tests.
        TimeUtils.setServerTime(System.currentTimeMillis());
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear drops the current seconds and milliseconds, so each result is a whole minute.
        c.clear();
        // Calendar months start at 0, so the month argument is shifted down by one.
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void serverTimeShiftsTheAppClock() {
        long inAnHour = System.currentTimeMillis() + 3600_000L;
        TimeUtils.setServerTime(inAnHour);
        long now = TimeUtils.now();
        // now follows the server time set just before, allowing a second for the calls' own delay.
        assertTrue(Math.abs(now - inAnHour) < 1000);
        assertEquals(now, TimeUtils.getCurrentTime(), 1000);
        assertEquals(now, TimeUtils.getServerTime().longValue(), 1000);
    }

    @Test
    public void formats() {
        assertEquals("05", TimeUtils.twoDigits(5));
        assertEquals("12", TimeUtils.formatTwoDigits(12));
        // Durations are in seconds: 65 shows as 01:05, and 3665 adds an hour field, giving
        // 01:01:05.
        assertEquals("01:05", TimeUtils.formatTime(65));
        assertEquals("01:01:05", TimeUtils.formatTime(3665));
        assertEquals("2026-03-07 09:05", TimeUtils.formatTime(at(2026, 3, 7, 9, 5)));
        assertEquals("2026年03月07日", TimeUtils.formatDate(at(2026, 3, 7, 23, 59)));
    }

    @Test
    public void dayAndYearBoundaries() {
        assertTrue(TimeUtils.isSameDay(at(2026, 3, 7, 0, 0), at(2026, 3, 7, 23, 59)));
        assertFalse(TimeUtils.isSameDay(at(2026, 3, 7, 23, 59), at(2026, 3, 8, 0, 0)));
        assertFalse(TimeUtils.isSameDay(at(2025, 3, 7, 12, 0), at(2026, 3, 7, 12, 0)));
        // Two hours across New Year count as one year, while almost a whole year inside 2026
        // counts as none, so the count goes by calendar year.
        assertEquals(1, TimeUtils.yearsBetween(at(2025, 12, 31, 23, 0), at(2026, 1, 1, 1, 0)));
        assertEquals(0, TimeUtils.yearsBetween(at(2026, 1, 1, 0, 0), at(2026, 12, 31, 0, 0)));
    }
}
