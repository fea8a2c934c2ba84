/*
 * Lays out DayView cells, six rows of seven in month mode (mode 2) or one row in week mode (mode
 * 3), and fills them with consecutive days. The mode number doubles as the Calendar field compared
 * when rendering, since Calendar.MONTH is 2 and Calendar.WEEK_OF_YEAR is 3. The constructor copies
 * the given date into currentCalendar, builds the cells once and renders. Each render moves
 * currentCalendar to the first of its month or to its Monday and walks on from there.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.common.net.model.v1.Mainindexv1$Theme;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 布局为一个LinearLayout嵌套到RelativeLayout里，每个日期是一个DayView
 */
public class CalendarMonthView extends RelativeLayout implements View.OnClickListener {
    /**
     * 周月视图切换标志位，默认月模式（2为月模式，3为周模式）
     */
    private int mode = 2;
    /**
     * 周月视图模式切换标志位
     */
    private boolean isWeekMode = false;
    /**
     * 周月展示当前时间
     */
    private Calendar currentCalendar = null;
    /**
     * 监听日期选择
     */
    private OnDateSelectListener dateSelectListener;
    /**
     * 监听选择月份和日期重置
     */
    private ResetListener resetListener;
    /**
     * 最多行数
     */
    private final int maxRows = 6;
    /**
     * 实际要显示的日期的列表
     */
    private List<DayView> dayViews = new ArrayList<>();

    private Mainindexv1$Theme theme;
    /**
     * Six in month mode, one in week mode; initLayout creates rows times seven cells.
     */
    private int rows;

    /**
     * Month View
     *
     * @param context
     * @param caldroCurrentCalendar
     */
    public CalendarMonthView(Context context, Calendar caldroCurrentCalendar,
                             int mode, Mainindexv1$Theme theme) {
        super(context);
        this.mode = mode;
        this.theme = theme;

        currentCalendar = CalendarDateUtils.getCalendar();
        CalendarDateUtils.copyDate(caldroCurrentCalendar, currentCalendar);

        rows = this.mode == 2 ? maxRows : 1;
        isWeekMode = this.mode == 3 ? true : false;

        initLayout();
        renderDays(mode);
    }

    public void setDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setResetListener(ResetListener resetListener) {
        this.resetListener = resetListener;
    }

    /**
     * 创建一行的LinearLayout
     *
     * @return 返回的每一个行
     */
    private LinearLayout createRow() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int cellWidth = CalendarDimens.getCellWidth(getContext());
        // Zero height with weight 1 lets the vertical column layout share its height among the
        // rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    /**
     * 初始化表格布局，每行七列
     */
    private void initLayout() {
        LinearLayout collayout = new LinearLayout(getContext());
        collayout.setOrientation(LinearLayout.VERTICAL);

        // Cells enter dayViews in row-major order, which renderDays relies on to give them
        // consecutive days left to right, top to bottom.
        for (int i = 0; i < rows; i++) {
            LinearLayout row = createRow();
            for (int j = 0; j < 7; j++) {
                DayView cell = new DayView(getContext());
                cell.setOnClickListener(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.width = CalendarDimens.getCellWidth(getContext());
                params.height = CalendarDimens.getCellHeight(getContext());
                row.addView(cell, params);
                dayViews.add(cell);
            }
            collayout.addView(row);
        }
        addView(collayout);
    }

    /**
     * 选出要展示的日期列表，不在就不展示
     *
     * @param mode 同时作为比较用的Calendar字段
     */
    private void renderDays(final int mode) {
        // Starts from the first of the month or the Monday and advances one day per cell; in month
        // mode the 42 cells run past the month's end.
        Calendar currentCal = buildDisplayCalendar();
        //判断该天是否与当前时间处于同一月（周）
        for (DayView day : dayViews) {
            day.setDate(currentCal);
            // In month mode, the cell 31 days after the 1st of a 31-day month has a different
            // Calendar.MONTH, so it gets false and is left blank and disabled.
            day.refreshText(isWeekMode, currentCal.get(mode) == currentCalendar.get(mode));
            //加载下一天
            currentCal.add(Calendar.DATE, 1);
            Log.i("day", String.valueOf(currentCal.get(Calendar.DATE)));
        }
    }

    /**
     * 处理mode
     */
    private Calendar buildDisplayCalendar() {
        Calendar cal = CalendarDateUtils.getCalendar();
        CalendarDateUtils.copyDate(currentCalendar, cal);
        Log.i("TAG", "CalendarMonth" + cal.get(Calendar.MONTH));
        Log.i("TAG1", "time1" + cal.getTime());
        if (mode == 2) {
            CalendarDateUtils.setFirstDayOfMonth(cal);
        } else {
            CalendarDateUtils.setToMonday(cal);
        }
        // Writing the start day back makes getCurrentCalendar report the first of the month or the
        // Monday, and a later render starting from it lands on that same day again.
        CalendarDateUtils.copyDate(cal, currentCalendar);
        Log.i("TAG1", "time3" + cal.getTime());
        return cal;
    }

    /**
     * 处理当前时间
     *
     * @return 返回当前时间
     */
    public Calendar getCurrentCalendar() {
        Log.i("TAG", currentCalendar.getTime() + "Timecurrent");
        // The live field is returned, so a caller that changes it moves the next render.
        return currentCalendar;
    }

    public Date getCurrentDate() {
        return currentCalendar.getTime();
    }

    /**
     * 更新选中的那一天
     *
     * @param selectDate
     */
    public void updateSelection(String selectDate, String today) {

        // Rendering rewrites every cell's text first, so the today marker set below stays visible.
        renderDays(mode);

        for (DayView cell : dayViews) {
            if (today.equals(cell.formatDate())) {
                cell.setToday();

            }
        }
        // Cells hold distinct days, so at most one matches; with no match every cell is
        // deselected.
        for (DayView cell : dayViews) {
            if (selectDate.equals(cell.formatDate())) {
                cell.setDaySelected(true);
            } else {
                cell.setDaySelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        String selectDate = null;
        Date date = null;
        // Only this view's cells are cleared here; other pages are cleared through the reset
        // listener called below.
        if (v instanceof DayView) {
            clearSelection();
            ((DayView) v).setDaySelected(true);
            selectDate = ((DayView) v).formatDate();
            date = ((DayView) v).getDate();
            postInvalidate();
        }
        // Both listeners are called without a null check, so they must be set before the first
        // click.
        dateSelectListener.onDateSelected(selectDate, date);
        resetListener.reset();
    }

    /**
     * 被选中的日期消除变白
     */
    public void clearSelection() {
        for (DayView cell : dayViews) {
            cell.setDaySelected(false);
        }
    }

    /**
     * 标记存在课程的日期
     */
    public void markCourseDays(String dates) {
        for (DayView cell : dayViews) {
            // A cell is marked when its yyyyMMdd string appears anywhere inside dates.
            if (dates.contains(CalendarDateUtils.formatDate(cell.getDate()))) {
                cell.setHasCourse(true);
            } else {
                cell.setHasCourse(false);
            }
        }
    }

    /**
     * 设置日期样式
     */
    public void setDayStyle(String normalColor, String selectedColor, String dateImgUrl, String statusColor) {
        for (DayView cell : dayViews) {
            cell.setStyle(normalColor, selectedColor, dateImgUrl, statusColor);
        }
    }
}
