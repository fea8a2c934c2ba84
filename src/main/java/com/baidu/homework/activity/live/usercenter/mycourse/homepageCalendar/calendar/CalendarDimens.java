/*
 * Pixel sizes for the calendar grid: fixed dp sizes converted by DisplayUtils, plus a cell width
 * that splits the screen into seven columns.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import android.content.Context;

import com.baidu.homework.livecommon.util.DisplayUtils;

/**
 * 控制日历的宽高
 *
 */

public class CalendarDimens {
    public static int getCellWidth(Context context){
        // Integer division; a 1080 px screen with 15 px padding gives (1080 - 30) / 7 = 150.
        return (context.getResources().getDisplayMetrics().widthPixels - getPadding(context) * 2) / 7;
    }

    public static int getPadding(Context context){
        return DisplayUtils.dpToPx(5f);
    }

     public static int getMediumSpacing(Context context){
        return DisplayUtils.dpToPx(20f);
    }

    public static int getCellHeight(Context context){
        return DisplayUtils.dpToPx(56f);
    }

    public static int getSmallSpacing(Context context){return  DisplayUtils.dpToPx(14f);}
}
