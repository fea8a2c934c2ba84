/*
 * Static wrappers over android.util.Log under one tag. log and info both write at info level,
 * debug with detail joins the two strings with no separator, and error prints a null message as
 * "null".
 */
package com.baidu.homework.imsdk.common;

import android.util.Log;

/**
 * IM长连接的日志
 */
public class ImLogger {

    private static final String TAG = "ImLogger";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg, String detail) {
        Log.d(TAG, msg + detail);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Object msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
