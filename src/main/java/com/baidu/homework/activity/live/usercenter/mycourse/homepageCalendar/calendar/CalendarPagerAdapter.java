/*
 * Serves the month pages kept in calendarView.monthViews to the pager. The list size is the page
 * count, and each page object is the CalendarMonthView itself, hence the identity check in
 * isViewFromObject.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 日历的适配器，提供calendarView中的各月份视图
 *
 */

class CalendarPagerAdapter extends PagerAdapter {
    final CalendarView calendarView;

    CalendarPagerAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    /**
     * 获取当前窗体界面数
     */
    @Override
    public int getCount() {
        return calendarView.monthViews.size();
    }

    /**
     * 判断view是否与该对象对应，这里我们将两个参数相比较返回即可。
     */
    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    /**
     * 滑出的时候销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list, so instantiateItem can add it again once
        // it has no parent.
        container.removeView(calendarView.monthViews.get(position));
    }

    /**
     *
     * 当滑入的时候，负责显示
     * @param container 幕布
     * @param position 待加入view在列表中的位置
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarMonthView l = calendarView.monthViews.get(position);
        Log.i("TAG", calendarView.monthViews.size()+"size");
        container.addView(l);
        return calendarView.monthViews.get(position);
    }
}
