/*
 * Adds or removes a course's reminders in the device calendar at a web page's request, then tells
 * the page whether the course now counts as marked. Adding turns each JSON event into an Event,
 * inserts it through CalendarHelper, and records course marks in a set that is read and written
 * back through LiveBaseActivity.routeFunctionWithBundle. Removing calls
 * CalendarHelper.deleteCourseEvents for the course.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.activity.live.helper.calendar2.CalendarHelper;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddToCalendarWebAction extends WebAction {

    /**
     * Key of the single boolean in the reply to the page.
     */
    private static final String IS_MARK = "isMark";
    private static final String OPTION__ADD = "option_add";
    private static final String COURSE_ID = "courseId";
    private static final String ACTION_EVENT = "event";
    /**
     * Keys read from each element of the "event" array by convert.
     */
    public String REMIND_TIME = "remindTime";
    public String REMIND_TIME_END = "remindTimeEnd";
    public String REMIND_TITLE_NA = "remindTitleNa";

    /**
     * One reminder as the page sends it: start and end as raw numbers, before scaling by 1000, and
     * a title.
     */
    public static class Event implements Serializable {
        public long remindTime;
        public long remindTimeEnd;
        public String remindTitleNa;
    }

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        try {
            // optJSONArray returns null when the key is missing. With option 1 the loop then
            // throws, and the catch below prints the error without replying.
            JSONArray eventArray = params.optJSONArray(ACTION_EVENT);
            int courseId = params.optInt(COURSE_ID);
            // Only an explicit 1 adds events; 0, a missing key or any other value deletes the
            // course's events instead.
            int option = params.optInt(OPTION__ADD);
            if (option == 1) {
                List<Event> eventList = new ArrayList<>();
                for (int i = 0; i < eventArray.length(); i++) {
                    Event event = convert(eventArray.getJSONObject(i));
                    if (event != null) {
                        eventList.add(event);
                    }
                }
                addToSystemCalendar(activity, eventList, courseId);
            } else {
                CalendarHelper.deleteCourseEvents(courseId,activity);
            }
            // The reply is read after the add or delete, so it shows the resulting state rather
            // than the request.
            returnCallback.respond(new JSONObject().put(IS_MARK,CalendarHelper.isCourseMarked(courseId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the stored course-mark set by routing a bundle. Any exception, including a failed
     * cast, is printed and yields null.
     */
    @SuppressWarnings("unchecked")
    private HashSet<String> getCourseMarks(Bundle bundle) {
        HashSet<String> courseMarks = null;
        try {
            courseMarks = (HashSet<String>) LiveBaseActivity.routeFunctionWithBundle(Function.KEY_LIVE_DATA, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseMarks;
    }

    /**
     * Missing fields default to 0 for the times and an empty title, so an empty object still
     * yields an Event.
     */
    private Event convert(JSONObject object) {
        Event event = new Event();
        event.remindTime = object.optLong(REMIND_TIME);
        event.remindTimeEnd = object.optLong(REMIND_TIME_END);
        event.remindTitleNa = object.optString(REMIND_TITLE_NA,"");
        return event;
    }


    /**
     * Does nothing for a course that is already marked, so repeated requests do not insert
     * duplicate events.
     */
    private void addToSystemCalendar(Activity activity, List<Event> event, int courseId) {
        if (CalendarHelper.isCourseMarked(courseId)) {
            return;
        }
        long calendarId = CalendarHelper.getDefaultCalendarId(activity.getContentResolver());
        Bundle bundle = new Bundle();
        bundle.putString("INPUT_ENUM_NAME", "KEY_LIVE_COURSE_MARK");
        HashSet<String> courseMarks = getCourseMarks(bundle);
        int addNum = 0;
        // Events are inserted only when a default calendar id above zero was found and the list is
        // non-empty.
        if (calendarId > 0 && event != null && event.size() > 0) {
            for (Event e : event) {
                // Both times are multiplied by 1000 before insertion, e.g. a remindTime of 60
                // becomes 60000.
                long eventId = CalendarHelper.insertEvent(e.remindTitleNa, e.remindTime * 1000,
                        e.remindTimeEnd * 1000, calendarId,activity.getContentResolver());
                // Only a non-negative event id with a known mark set gets a reminder and new
                // marks; other events are inserted but not recorded.
                if (eventId >= 0 && courseMarks != null) {
                    CalendarHelper.insertReminder(eventId, 5, activity.getContentResolver());
                    // For course 42 and event 7 this adds "42_7" and "42courseId". The second
                    // entry is the same for every event of the course.
                    courseMarks.add(courseId + "_" + eventId);
                    courseMarks.add(courseId + COURSE_ID);
                    Bundle markBundle = new Bundle();
                    markBundle.putString("INPUT_ENUM_NAME", "KEY_LIVE_COURSE_MARK");
                    // The whole set is routed back after each event, so marks saved before a later
                    // failure are kept.
                    markBundle.putSerializable("INPUT_COURSE_MARKS", courseMarks);
                    try {
                        // stores the marks
                        LiveBaseActivity.routeFunctionWithBundle(Function.KEY_LIVE_DATA, markBundle);
                    } catch (Exception routeError) {
                        routeError.printStackTrace();
                    }
                    addNum++;
                }
            }
        }
        if (event != null) {
            if (event.size() > 0 && addNum == event.size()) {
            }
        }
    }
}
