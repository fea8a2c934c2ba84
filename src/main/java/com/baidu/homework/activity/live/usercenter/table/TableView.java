/*
 * Screen side that TablePresenter drives: it sets today, draws a month's course days under a
 * title, shows course lists, selects or jumps to a day, switches loading, error and main states,
 * and supplies the Context for requests.
 */
package com.baidu.homework.activity.live.usercenter.table;

import android.content.Context;

import com.baidu.homework.common.net.model.v1.Studentindexnew$CourseListItem;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;

import java.util.Calendar;
import java.util.List;

public interface TableView extends BaseView<TableContract.ITablePresenter> {
    
    public abstract void showState(SwitchListViewUtil.ViewType type);

    void showCalendarDay(Calendar c);

    void showCalendarMonth(Calendar c, final List<String> dList, String yearMonthTitle);

    void showCourseList(List<Studentindexnew$CourseListItem> courseList);

    void setToday(String todayDate);

    void selectDate(String date);

    Context getContext();
}
