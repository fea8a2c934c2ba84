package com.baidu.homework.activity.live.usercenter.table;

import android.content.Context;

import com.baidu.homework.livecommon.base.IPresenter;

import java.util.Calendar;

/**
 * 课程表页面的约定: 视图是TableView, 逻辑是ITablePresenter
 */
public class TableContract {

    public interface ITablePresenter extends IPresenter {

        void loadData(Context context, boolean isReFresh);

        void selectDate(String date);

        String getSelectedDate();

        void showCalendarMonth(Calendar calendar);

        void onCreate();

        void onRestart();
    }
}
