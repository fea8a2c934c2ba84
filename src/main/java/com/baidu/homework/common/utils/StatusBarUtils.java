/*
 * Reads the status bar height in pixels from the platform dimension resource, or 0 when that
 * resource is absent.
 */
package com.baidu.homework.common.utils;

import android.content.Context;

/**
 * The height of the system status bar.
 */
public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
