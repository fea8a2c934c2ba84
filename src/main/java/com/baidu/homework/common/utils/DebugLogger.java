package com.baidu.homework.common.utils;

import android.util.Log;

/**
 * Debug output of the course pages.
 */
public class DebugLogger {
    public static void log(String msg) {
        Log.d("DebugLogger", String.valueOf(msg));
    }
}
