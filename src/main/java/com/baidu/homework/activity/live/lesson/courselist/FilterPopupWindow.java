/*
 * A PopupWindow for the filter menu; it only passes the content view, width and height to the
 * platform constructor.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 筛选菜单的弹出窗口
 */
public class FilterPopupWindow extends PopupWindow {

    public FilterPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
