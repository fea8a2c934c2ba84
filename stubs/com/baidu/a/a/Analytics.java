package com.baidu.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the facade of a Baidu analytics SDK that no registry serves (its package keeps the
 * obfuscated name com.baidu.a.a): it keeps whether it was started and writes each event and page to
 * logcat (tag "BaiduStat").
 */
public class Analytics {

    private static final String TAG = "BaiduStat";
    private static volatile boolean started;

    /**
     * Whether the SDK was started.
     */
    public static boolean isStarted() {
        return started;
    }

    /**
     * Starts the SDK for the app.
     */
    public static void start(Context context, Object[] args) {
        started = context != null;
    }

    /**
     * Records one event with its values.
     */
    public static void onEvent(String name, Object[] values) {
        Log.i(TAG, "event " + name + " " + Arrays.toString(values));
    }

    /**
     * The value as text, or the default for null.
     */
    public static String optString(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * A page comes to the front.
     */
    public static void onPageStart(Object page, String name) {
        Log.i(TAG, "page start " + name);
    }

    /**
     * A page leaves the front.
     */
    public static void onPageEnd(Object page, String name) {
        Log.i(TAG, "page end " + name);
    }
}
