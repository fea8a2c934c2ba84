/*
 * Fills one month's grid of day cells: leading blank cells pad the first row up to the weekday of
 * the month's first day, then one cell follows for each day. Each cell asks the shared
 * CalendarDataSource for today, the selected date and the month's course dates to choose its
 * label, highlight and course icon. Tapping a cell writes its date back to the data source and
 * redraws the grid, so selection state lives in the data source rather than in this adapter.
 */
package com.baidu.homework.activity.live.usercenter.table;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.homework.lib_lessondetail.R;

import java.util.Calendar;
import java.util.List;

class CalendarDayAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;

    private Calendar month;
    CalendarDataSource dataSource;
    private int leadingBlanks;
    private int daysInMonth;
    private int count;

    public CalendarDayAdapter(Context context, Calendar month, CalendarDataSource dataSource) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.dataSource = dataSource;
        this.month = month;

        // The counts are computed once, and month must already sit on day 1 for the weekday lookup
        // to describe the first of the month.
        leadingBlanks = getLeadingBlankCount();
        daysInMonth = getDaysInMonth();
        count = leadingBlanks + daysInMonth;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reads DAY_OF_WEEK of month as given; CalendarPagerAdapter pins every page's calendar to day
     * 1, so this is the first day's weekday.
     */
    public int getWeekdayOfFirstDay() {
        return month.get(Calendar.DAY_OF_WEEK);
    }


    public int getDaysInMonth() {
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getLeadingBlankCount() {
        return CalendarView.getFirstDayOffset(getWeekdayOfFirstDay());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.live_base_course_table_calendar_item, null);
            holder = new ViewHolder();
            holder.futureIcon = (ImageView) convertView.findViewById(R.id.iv_future);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Maps grid position to day of month: with 3 leading blanks, position 3 gives day 1, while
        // positions 0 to 2 give non-positive days and are drawn blank below.
        final int day = position - leadingBlanks + 1;
        final String date = CalendarView.formatDate(this.month.get(Calendar.YEAR), this.month.get(Calendar.MONTH), day);
        if (position < leadingBlanks) {
            holder.futureIcon.setVisibility(View.GONE);
            holder.dateText.setSelected(false);
            holder.dateText.setText("");
        } else {

            // Each branch sets text size as well as text because a recycled cell may still carry
            // the other style.
            if (date.equals(dataSource.getToday())) {
                holder.dateText.setTextSize(12);
                holder.dateText.setText("今");
            } else {
                holder.dateText.setTextSize(14);
                holder.dateText.setText(String.valueOf(day));
            }
            final String selectedDate = dataSource.getSelectedDate();

            // The selected day gets only the selected text style and no course icon;
            // getSelectedDate must return a non-null string for this call.
            if (selectedDate.equals(date)) {
                holder.futureIcon.setVisibility(View.GONE);
                holder.dateText.setSelected(true);
                holder.dateText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.dateText.setTextColor(Color.parseColor("#666666"));
                String dates = CalendarView.formatDate(
                        this.month.get(Calendar.YEAR), this.month.get(Calendar.MONTH), -1);
                List<String> courseDates = dataSource.getCourseDates(dates);

                if (courseDates != null && courseDates.contains(date)) {

                    // Removing hyphens turns both dates into integers compared numerically, which
                    // orders them correctly only if formatDate and getToday share the same
                    // year-month-day layout with equal field widths; a course day before today
                    // gets an unselected icon, while today and later days get a selected one.
                    String today = dataSource.getToday();
                    today = today.replace("-", "");

                    int todayInt = Integer.parseInt(today);
                    int dateInt = Integer.parseInt(
                            date.replace("-", ""));

                    if (dateInt < todayInt) {
                        holder.futureIcon.setVisibility(View.VISIBLE);
                        holder.futureIcon.setSelected(false);
                        holder.dateText.setSelected(false);
                    } else {
                        holder.futureIcon.setVisibility(View.VISIBLE);
                        holder.futureIcon.setSelected(true);
                        holder.dateText.setSelected(false);
                    }
                } else {
                    holder.futureIcon.setVisibility(View.GONE);
                    holder.dateText.setSelected(false);
                }
            }
        }
        // A new listener is bound on every getView call so a recycled cell captures its current
        // date; a click updates the shared selection and redraws this grid only, not the grids of
        // other pages.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.setSelectedDate(date);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


}
