package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.model.v1.Mainindexv1$Theme;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首页的周日历: 一页一周(CalendarMonthView的周模式), 以基准日所在周为中心左右各WEEKS周
 */
public class CalendarView extends LinearLayout {

    private static final int WEEKS = 12;

    List<CalendarMonthView> monthViews = new ArrayList<>();
    ViewPager monthPager;

    private Calendar calendar;
    private Calendar firstMonday;
    private String today = "";
    private String dateList = "";
    private OnDateSelectListener dateSelectListener;
    private OnPositionChangeListener positionChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthPager = new ViewPager(context);
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, CalendarDimens.getCellHeight(context)));
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (positionChangeListener != null) {
                    positionChangeListener.onPositionChanged(monthViews.get(position).getCurrentDate(), position);
                }
            }
        });
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void initWeeks(Context context, String base) {
        Calendar start = CalendarDateUtils.getCalendar();
        CalendarDateUtils.copyDate(calendar == null ? CalendarDateUtils.parseToCalendar(base) : calendar, start);
        CalendarDateUtils.setToMonday(start);
        start.add(Calendar.DATE, -7 * WEEKS);
        firstMonday = start;
        monthViews.clear();
        Calendar week = CalendarDateUtils.getCalendar();
        CalendarDateUtils.copyDate(start, week);
        MonthResetListener resetListener = new MonthResetListener(this);
        for (int i = 0; i <= 2 * WEEKS; i++) {
            CalendarMonthView view = new CalendarMonthView(context, week, 3, null);
            view.setResetListener(resetListener);
            view.setDateSelectListener(dateSelectListener);
            monthViews.add(view);
            week.add(Calendar.DATE, 7);
        }
        monthPager.setAdapter(new CalendarPagerAdapter(this));
        monthPager.setCurrentItem(getWeekPosition(base), false);
    }

    /**
     * 某天(yyyyMMdd)所在周的页码, 超出范围时取两端
     */
    public int getWeekPosition(String date) {
        if (firstMonday == null) {
            return 0;
        }
        Calendar day = CalendarDateUtils.parseToCalendar(date);
        CalendarDateUtils.setToMonday(day);
        long days = Math.round((day.getTimeInMillis() - firstMonday.getTimeInMillis()) / (24d * 3600 * 1000));
        int position = (int) (days / 7);
        return Math.max(0, Math.min(monthViews.size() - 1, position));
    }

    public int resetToDate(String date) {
        int position = getWeekPosition(date);
        monthPager.setCurrentItem(position, false);
        return position;
    }

    public void selectDate(int position, String date) {
        int target = getWeekPosition(date);
        monthPager.setCurrentItem(target, false);
        updateDateState(target, date, today);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.dateSelectListener = listener;
        for (CalendarMonthView view : monthViews) {
            view.setDateSelectListener(listener);
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.positionChangeListener = listener;
    }

    /**
     * 标记有课的日期(包含yyyyMMdd的文本)
     */
    public void markCourseDays(String dateList) {
        this.dateList = dateList == null ? "" : dateList;
        for (CalendarMonthView view : monthViews) {
            view.markCourseDays(this.dateList);
        }
    }

    /**
     * 刷新一页: 选中selectDate, 标出今天和有课的日期
     */
    public void updateDateState(int position, String selectDate, String today) {
        this.today = today;
        if (position < 0 || position >= monthViews.size()) {
            return;
        }
        CalendarMonthView view = monthViews.get(position);
        view.updateSelection(selectDate, today);
        view.markCourseDays(dateList);
    }

    public void applyTheme(Context context, Mainindexv1$Theme theme) {
        if (theme == null) {
            return;
        }
        for (CalendarMonthView view : monthViews) {
            view.setDayStyle(theme.normalColor, theme.selectedColor, theme.dateImgUrl, theme.statusColor);
        }
    }
}
