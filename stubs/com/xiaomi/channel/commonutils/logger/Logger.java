package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

/**
 * Stand-in for the Xiaomi push SDK's logger (the SDK is not served): messages go to logcat.
 */
public class Logger {
    public static void log(String message, Throwable throwable) {
        Log.w("MiPush", message, throwable);
    }
}
