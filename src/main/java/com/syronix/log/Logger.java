package com.syronix.log;

import android.util.Log;

/**
 * Logcat output of the shared web code, under the tag "syronix".
 */
public class Logger {

    private static final String TAG = "syronix";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
