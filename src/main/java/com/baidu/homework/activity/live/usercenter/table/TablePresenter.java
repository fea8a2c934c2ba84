/*
 * Drives the course table screen: it requests course data for a date, pushes today, the month's
 * course days and the course list into the TableView, and tracks the selected date. The first
 * resume with a logged-in user loads everything; later resumes and date picks refetch only the
 * course list, and month flips refetch only that month's course days. Every network callback
 * checks view.isActive first, so replies arriving after the view is gone are dropped.
 */
package com.baidu.homework.activity.live.usercenter.table;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Studentindexnew;
import com.baidu.homework.common.net.model.v1.Studentindexnew$CourseListItem;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TablePresenter implements TableContract.ITablePresenter {

    /**
     * Set false only by a resume with a logged-in user, so the full load waits until login.
     */
    private boolean firstLoad = true;
    private boolean tomorrow = false;
    private String date = "";
    private String courseFilter = "";
    /**
     * Guards the one-time jump to tomorrow so later full loads don't repeat it.
     */
    private boolean tomorrowSelected = false;

    /**
     * Holds each fetched date's course list, keyed by date, written on every successful
     * fetchCourses.
     */
    Map<String, List<Studentindexnew$CourseListItem>> courseCache = new HashMap<>();

    LiveBaseActivity activity = null;
    TableView view;


    public TablePresenter(LiveBaseActivity activity, TableView view, boolean tomorrow, String date) {
        this.activity = activity;
        this.date = date;
        this.view = view;
        this.tomorrow = tomorrow;
        // The presenter hands itself to the view here, so constructing one is enough to bind it.
        this.view.attachPresenter(this);
    }

    @Override
    public void loadData(final Context context, final boolean isReFresh) {
        // Only a refresh swaps in the loading view, and only a refresh switches to the error view
        // on failure; both paths toast on error.
        if (isReFresh) {
            view.showState(SwitchListViewUtil.ViewType.LOADING_VIEW);
        }
        // The start time is kept so the error log can report how long the request ran.
        final long startTime = TimeUtils.getCurrentTime();
        final InputBase input = Studentindexnew.Input.buildInput("", date);
        input.__needCache = true;

        NetRequestHelper.request(context, input, new NetResponseListener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((Studentindexnew) response);
            }

            public void handleResponse(Studentindexnew response) {
                if (!view.isActive()) {
                    return;
                }
                showTable(response);
            }

        }, new NetErrorListener() {

            @Override
            public void onErrorResponse(NetError error) {
                LiveStatLogger.logNetError(input.toString(), error, startTime);
                if (!view.isActive()) {
                    return;
                }
                if (isReFresh) {
                    view.showState(SwitchListViewUtil.ViewType.ERROR_VIEW);
                }
                DialogHelper.showToastResource(context, R.string.common_network_error, false);
            }
        });
    }

    @SuppressLint("WrongConstant")
    void showTable(Studentindexnew model) {
        // Order matters: the month grid and course list are drawn before the date is selected, and
        // an empty date adopts the server's today so later refetches use it.
        this.view.setToday(model.todayDate);
        showMonthCalendar(model.todayDate, model.dateList);
        view.showCourseList(model.courseList);

        if (!TextUtils.isEmpty(this.date)) {
            view.selectDate(date);
        } else {
            this.date = model.todayDate;
        }

        //select tomorrow day
        if (!this.tomorrowSelected && tomorrow) {
            // The three values from parseDate go straight into Calendar.set, so its month must be
            // zero-based like Calendar.MONTH; adding one DATE rolls month and year ends over.
            Calendar c = Calendar.getInstance();
            int[] componets = CalendarView.parseDate(model.todayDate);
            c.set(componets[0], componets[1], componets[2]);
            c.add(Calendar.DATE, 1);
            view.showCalendarDay(c);
            this.tomorrowSelected = true;
        }
        view.showState(SwitchListViewUtil.ViewType.MAIN_VIEW);
        StatManager.trackEventWithTag("LIVE_MONTHLY_CALENDAR_SHOWED", "");
    }

    @Override
    public void selectDate(String date) {
        // Picking a date clears the subject filter, so the next resume refetches all subjects for
        // that date.
        this.date = date;
        this.courseFilter = "";
        fetchCourses(date, "");
    }

    @Override
    public String getSelectedDate() {
        return date;
    }

    /**
     * 翻到另一个月时取那个月的课表, 重新标出有课的日期
     */
    @Override
    public void showCalendarMonth(final Calendar calendar) {
        // The request uses the month's first day; the reply's comma-separated dateList becomes the
        // list of course days, and the title joins the year and formatted month with the 年 and 月
        // characters.
        final String firstDay = CalendarView.formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        NetRequestHelper.request(view.getContext(), Studentindexnew.Input.buildInput("", firstDay), new NetResponseListener() {

            @Override
            public void onResponse(Object response) {
                if (!view.isActive() || response == null) {
                    return;
                }
                List<String> dList = new ArrayList<String>();
                for (String s : ((Studentindexnew) response).dateList.split(",")) {
                    dList.add(s);
                }
                int[] componets = CalendarView.parseDate(firstDay);
                view.showCalendarMonth(calendar, dList, componets[0] + "年" + CalendarView.formatMonth(componets[1]) + "月");
            }
        }, new NetErrorListener() {

            @Override
            public void onErrorResponse(NetError error) {
                if (!view.isActive()) {
                    return;
                }
                DialogHelper.showToastResource(view.getContext(), R.string.common_network_error,
                        false);
            }
        });
    }

    private void fetchCourses(final String date, String subjectID) {
        final Studentindexnew.Input input = Studentindexnew.Input.buildInput(subjectID, date);

        NetRequestHelper.request(view.getContext(), input, new NetResponseListener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((Studentindexnew) response);
            }

            public void handleResponse(Studentindexnew response) {
                if (!view.isActive()) {
                    return;
                }
                // The reply is cached under the date it asked for even when stale, but shown only
                // if that date is still selected, so a slow reply for an earlier pick cannot
                // overwrite the current list.
                courseCache.put(date, response.courseList);
                if (!TextUtils.equals(date, TablePresenter.this.date)) {
                    return;
                }
                view.showCourseList(response.courseList);
            }

        }, new NetErrorListener() {

            @Override
            public void onErrorResponse(NetError error) {
                if (!view.isActive()) {
                    return;
                }
                DialogHelper.showToastResource(view.getContext(), R.string.common_network_error,
                        false);

            }
        });
    }


    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
        // A logged-in resume does the full load the first time and afterwards refetches only the
        // course list for the current date and filter.
        if (LiveCommon.getInstance().isLogin()) {
            if (firstLoad) {
                loadData(view.getContext(), true);
            } else {
                fetchCourses(date, courseFilter);
            }
            firstLoad = false;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void detach() {
    }

    /**
     * Rebuilds the month grid from the server's today and comma-separated course days for the
     * initial load; showCalendarMonth does the same for other months through a new request.
     */
    private void showMonthCalendar(final String todayDate, final String dateList) {
        Calendar c = Calendar.getInstance();
        int[] componets = CalendarView.parseDate(todayDate);
        c.set(componets[0], componets[1], componets[2]);

        String[] dListOfThisMonth = dateList.split(",");
        List<String> dList = new ArrayList<String>();
        for (String s : dListOfThisMonth) {
            dList.add(s);
        }
        String yearMonthTitle = componets[0] + "年" + CalendarView.formatMonth(componets[1]) + "月";

        view.showCalendarMonth(c, dList, yearMonthTitle);
    }

}
