package com.baidu.homework.activity.live.usercenter.table;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.homework.livecommon.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月历: 一页一个月(CalendarPagerAdapter), 日期格式yyyy-MM-dd, 月份键yyyy-MM; 周一为一周第一天
 */
public class CalendarView extends LinearLayout implements CalendarDataSource {

    static int pageCount;
    static int currentMonthIndex;

    private static final int MAX_ROWS = 6;

    private SwipeDisableWrapMaxHeightViewPager pager;
    private CalendarPagerAdapter adapter;
    private String today = "";
    private String selectedDate = "";
    private Map<String, List<String>> courseDates = new HashMap<>();
    private DateSelectListener dateSelectListener;
    private MonthChangeListener monthChangeListener;
    private CalendarPageListener pageListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new SwipeDisableWrapMaxHeightViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar month = adapter.getCalendar(position);
                if (dateSelectListener != null) {
                    dateSelectListener.onDateClicked(formatDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH), -1));
                }
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChange(month);
                }
                notifyPage(position, true);
            }
        });
    }

    /**
     * month从0开始(Calendar.MONTH); day小于0时只到月份, 如2017-03
     */
    public static String formatDate(int year, int month, int day) {
        if (day < 0) {
            return String.format("%04d-%02d", year, month + 1);
        }
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }

    public static String formatMonth(int month) {
        return String.format("%02d", month + 1);
    }

    /**
     * yyyy-MM-dd 转为{年, 月(从0开始), 日}
     */
    public static int[] parseDate(String date) {
        String[] parts = date.split("-");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2])};
    }

    /**
     * 每月1号前的空格数: 周一为0, 周日为6
     */
    public static int getFirstDayOffset(int dayOfWeek) {
        return (dayOfWeek + 5) % 7;
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    public void setMonthChangeListener(MonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setPageListener(CalendarPageListener listener) {
        this.pageListener = listener;
    }

    /**
     * 显示calendar所在的月并标出有课的日期; 第一次调用时calendar是今天
     */
    public void showMonth(Calendar calendar, List<String> haveLessonDateList) {
        if (adapter == null) {
            today = formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            selectedDate = today;
            adapter = new CalendarPagerAdapter(getContext(), calendar, this);
            pager.setAdapter(adapter);
        }
        courseDates.put(formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), -1), haveLessonDateList);
        moveTo(calendar, false);
        refresh();
    }

    public void showDay(Calendar calendar) {
        setSelectedDate(formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
        moveTo(calendar, false);
    }

    public void selectDate(String date) {
        selectedDate = date;
        int[] parts = parseDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.set(parts[0], parts[1], parts[2]);
        moveTo(calendar, false);
        refresh();
    }

    public void scrollToDate(String date) {
        int[] parts = parseDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.set(parts[0], parts[1], parts[2]);
        setSelectedDate(date);
        moveTo(calendar, true);
    }

    @Override
    public String getToday() {
        return today;
    }

    @Override
    public List<String> getCourseDates(String month) {
        return courseDates.get(month);
    }

    @Override
    public String getSelectedDate() {
        return selectedDate;
    }

    @Override
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        refresh();
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(selectedDate);
        }
    }

    private void moveTo(Calendar calendar, boolean smooth) {
        if (adapter == null) {
            return;
        }
        Calendar base = adapter.getCalendar(currentMonthIndex);
        int months = (calendar.get(Calendar.YEAR) - base.get(Calendar.YEAR)) * 12
                + calendar.get(Calendar.MONTH) - base.get(Calendar.MONTH);
        int position = Math.max(0, Math.min(pageCount - 1, currentMonthIndex + months));
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, smooth);
        } else {
            notifyPage(position, false);
        }
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        for (CalendarDayAdapter dayAdapter : adapter.gridAdapters.values()) {
            dayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 月历高度按最多6行算, 这个月行数少时把下面的内容上移空出的高度
     */
    private void notifyPage(int position, boolean animate) {
        if (pageListener == null || adapter == null) {
            return;
        }
        Calendar month = adapter.getCalendar(position);
        int cells = getFirstDayOffset(month.get(Calendar.DAY_OF_WEEK)) + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int rows = (cells + 6) / 7;
        pageListener.onItemSelected((MAX_ROWS - rows) * DisplayUtils.dpToPx(40f), animate);
    }
}
