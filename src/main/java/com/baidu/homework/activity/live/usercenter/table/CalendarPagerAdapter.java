/*
 * Builds one page per month around a base date and gives each page a grid of day cells backed by a
 * CalendarDayAdapter. The constructor also writes the page count and the base month's page index
 * into static fields on CalendarView, which getCount reads back. Adapters created for pages are
 * kept by position so callers can reach a page's grid.
 */
package com.baidu.homework.activity.live.usercenter.table;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarPagerAdapter extends PagerAdapter {

    private List<Calendar> calendars = new ArrayList<Calendar>();
    private Context context;
    private LayoutInflater inflater;

    private CalendarDataSource dataSource;

    Map<Integer, CalendarDayAdapter> gridAdapters = new HashMap<Integer, CalendarDayAdapter>();

    private Calendar baseCalendar;

    public CalendarPagerAdapter(Context context, Calendar date, CalendarDataSource dataSource) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.dataSource = dataSource;
        this.baseCalendar = date;

        // With MONTH 2 and YEAR one past 2016, pageCount = 2 + 14 + 12 = 28 and currentMonthIndex
        // = 15, so page 0 lies 15 months before the base month and page 27 lies 12 months after
        // it.
        CalendarView.pageCount = date.get(Calendar.MONTH) + 14 + (date.get(Calendar.YEAR) - 2016) * 12;
        CalendarView.currentMonthIndex = date.get(Calendar.MONTH) + 13;
        for (int i = 0; i < CalendarView.pageCount; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(this.baseCalendar.get(Calendar.YEAR), this.baseCalendar.get(Calendar.MONTH), this.baseCalendar.get(Calendar.DATE));
            // Pinning the day to 1 before shifting months keeps each page's DAY_OF_WEEK equal to
            // its first day's weekday, which CalendarDayAdapter uses to count leading blanks.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, i - CalendarView.currentMonthIndex);
            calendars.add(calendar);
        }
    }

    @Override
    public int getCount() {
        return CalendarView.pageCount;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = (GridView) inflater.inflate(R.layout.live_base_course_table_calendar_gridview, null);
        CalendarDayAdapter adapter = new CalendarDayAdapter(context, calendars.get(position), dataSource);
        gridView.setAdapter(adapter);
        // Entries stay after destroyItem; getGridAdapter returns null only for positions never
        // instantiated.
        gridAdapters.put(position, adapter);
        container.addView(gridView);
        return gridView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Calendar getCalendar(int position) {
        return calendars.get(position);
    }

    public CalendarDayAdapter getGridAdapter(int position) {
        return gridAdapters.get(position);
    }

}
