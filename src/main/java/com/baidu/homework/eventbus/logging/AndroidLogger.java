/*
 * Writes bus log messages to the Android log under a fixed tag, translating java.util.logging
 * levels into Android priorities. Messages at Level.OFF are dropped. A static check records
 * whether android.util.Log can be loaded.
 */
package com.baidu.homework.eventbus.logging;

import android.util.Log;

import com.baidu.homework.eventbus.Logger;

import java.util.logging.Level;

/**
 * Android Log configed.
 *
 */
public class AndroidLogger implements Logger {
    private static final boolean hasAndroidLog;
    static {
        boolean result = false;
        try {
            // Class.forName either returns the class or throws, so result is true exactly when the
            // class loads.
            result = Class.forName("android.util.Log") != null;
        } catch (ClassNotFoundException e) {
            // ignore
        }
        hasAndroidLog = result;
    }

    public static boolean isAndroidLogAvailable() {
        return hasAndroidLog;
    }

    private final String tag;
    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg);
        }
    }

    @Override
    public void log(Level level, String msg, Throwable throwable) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg + "\n" + Log.getStackTraceString(throwable));
        }
    }

    private int toAndroidPriority(Level level) {
        int priority = level.intValue();
        // Thresholds follow the standard level values: FINE 500, INFO 800, WARNING 900, SEVERE
        // 1000. So FINE maps to DEBUG, INFO to INFO, WARNING to WARN and SEVERE to ERROR, while
        // anything below 500 is VERBOSE.
        if (priority < 800) { // INFO
            if (priority < 500) { // FINE
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (priority < 900) { // WARNING
            return Log.INFO;
        } else if (priority < 1000) { // SEVERE
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }
}
