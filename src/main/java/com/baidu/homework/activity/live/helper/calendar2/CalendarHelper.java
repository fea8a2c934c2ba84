/*
 * Reads and writes the Android calendar provider: lists calendars, chooses a target calendar,
 * inserts events and alert reminders, and deletes a course's events. insertReminder takes an event
 * id in the form insertEvent returns. A course's calendar state lives in a string set fetched
 * through the router under the KEY_LIVE_COURSE_MARK name. That set holds a marker of the form
 * courseId plus the word courseId, and entries of the form courseId_eventId. isCourseMarked checks
 * the marker; deleteCourseEvents deletes every listed event and removes the entries and the marker
 * from the set.
 */
package com.baidu.homework.activity.live.helper.calendar2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;

import com.baidu.homework.activity.live.helper.calendar.CalendarInfo;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * 提供一些方法用来方便对日历进行操作
 */
public class CalendarHelper {

    /**
     * 查询所有可用的日历
     */
    public static List<CalendarInfo> queryCalendars(ContentResolver resolver) {
        List<CalendarInfo> infos = new ArrayList<>();

        // Columns are read by position, so CalendarInfo.PROJECTION must keep the order accountId,
        // accountName, displayName; a null cursor yields an empty list.
        Cursor cursor = resolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                CalendarInfo.PROJECTION, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CalendarInfo info = new CalendarInfo();
                info.accountId = cursor.getLong(0);
                info.accountName = cursor.getString(1);
                info.displayName = cursor.getString(2);
                infos.add(info);
            }

            cursor.close();
        }

        return infos;
    }

    /**
     * 获取默认日历ID
     */
    public static long getDefaultCalendarId(ContentResolver resolver) {
        List<CalendarInfo> calendarInfos = queryCalendars(resolver);
        if (calendarInfos == null || calendarInfos.size() <= 0) {
            return -1;
        }

        long calendarID = -1;
        // Selection order: a single calendar wins outright; otherwise the smallest id whose
        // display name contains local in any case, then id 1 if present, then the first row. E.g.
        // ids 1, 3 Local and 5 local phone give 3. With no calendars the result is -1.
        if (calendarInfos.size() == 1) {
            calendarID =  calendarInfos.get(0).accountId;
        } else {
            boolean hasDefault = false;
            long minLocalAccountId = -1;

            List<Long> localAccountIDs = new ArrayList<>();
            for (CalendarInfo info : calendarInfos) {
                if (info.accountId == 1) {
                    hasDefault = true;
                }

                if (info.displayName != null && info.displayName.toLowerCase().contains("local")) {
                    localAccountIDs.add(info.accountId);
                    if (minLocalAccountId < 0 || minLocalAccountId > info.accountId) {
                        minLocalAccountId = info.accountId;
                    }
                }
            }

            if (localAccountIDs.size() > 0) {
                calendarID = minLocalAccountId;
            } else if (hasDefault) {
                calendarID = 1;
            } else {
                calendarID =  calendarInfos.get(0).accountId;
            }
        }

        return calendarID;
    }

    /**
     * 针对指定日历，添加一个新的日历事件
     */
    public static long insertEvent(String title, long startMillis, long endMillis,
                                   long calendarID, ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        // The calendar provider requires EVENT_TIMEZONE on insert; the device's default zone id is
        // stored.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.CALENDAR_ID, calendarID);

        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);

        long eventId = -1;
        // The new event id is the last segment of the returned URI; it is -1 if the insert
        // returned null or that segment is not a number.
        if (uri != null) {
            try {
                eventId = Long.parseLong(uri.getLastPathSegment());
            } catch (Exception e) {
                eventId = -1;
            }
        }

        return eventId;
    }

    /**
     * 删除某个课程所有的日历事件
     */
    public static boolean deleteCourseEvents(int courseId,
                                             Activity activity) {
        Bundle bundle = new Bundle();
        // A failed router call is logged and treated as having no marks, so the method returns
        // false.
        bundle.putString("INPUT_ENUM_NAME", "KEY_LIVE_COURSE_MARK");

        HashSet courseMark = null;
        try {
            courseMark = (HashSet) LiveBaseActivity.routeFunctionWithBundle(Function.KEY_LIVE_DATA, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isDeletedSuccess = false;
        // Only runs when the course's marker is present; otherwise nothing is deleted and false is
        // returned.
        if (courseMark != null && courseMark.contains(courseId + "courseId")) {
            ContentResolver resolver = activity.getContentResolver();
            Iterator<String> iterator = courseMark.iterator();
            while (iterator.hasNext()) {
                String value = iterator.next();
                // Matching entries are deleted from the provider and removed through the iterator,
                // which avoids a ConcurrentModificationException. E.g. for course 12 the entry
                // 12_345 deletes event 345, while 123_9 is skipped because it lacks the 12_
                // prefix.
                if (value.startsWith(courseId + "_")) {
                    int eventId = Integer.parseInt(value.replace(courseId + "_", ""));
                    resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
                            null, null);
                    iterator.remove();
                }
            }
            // True is returned whenever the marker was present, whatever the delete calls report.
            courseMark.remove(courseId + "courseId");
            isDeletedSuccess = true;
        }

        return isDeletedSuccess;
    }

    /**
     * 为某个日历事件插入提醒
     */
    public static void insertReminder(long eventID, long minutes,
                                      ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
        // METHOD_ALERT makes the reminder a notification alert; minutes is how long before the
        // event start it fires.
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
    }

    /**
     * 判断某个课程是否已经被标记
     */
    public static boolean isCourseMarked(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("INPUT_ENUM_NAME", "KEY_LIVE_COURSE_MARK");

        HashSet courseMark = null;
        try {
            courseMark = (HashSet) LiveBaseActivity.routeFunctionWithBundle(Function.KEY_LIVE_DATA, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same router lookup as deleteCourseEvents; true only when the marker is in the
        // set, e.g. 12courseId for course 12.
        return courseMark != null && courseMark.contains(courseId + "courseId");
    }
}
