package com.baidu.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the obfuscated facade of a Baidu analytics SDK that no registry serves: it keeps
 * whether it was started and writes each event and page to logcat (tag "BaiduStat").
 */
public class a {

    private static final String TAG = "BaiduStat";
    private static volatile boolean started;

    /**
     * Whether the SDK was started.
     */
    public static boolean a() {
        return started;
    }

    /**
     * Starts the SDK for the app.
     */
    public static void a(Context context, Object[] args) {
        started = context != null;
    }

    /**
     * Records one event with its values.
     */
    public static void a(String name, Object[] values) {
        Log.i(TAG, "event " + name + " " + Arrays.toString(values));
    }

    /**
     * The value as text, or the default for null.
     */
    public static String a(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * A page comes to the front.
     */
    public static void b(Object page, String name) {
        Log.i(TAG, "page start " + name);
    }

    /**
     * A page leaves the front.
     */
    public static void c(Object page, String name) {
        Log.i(TAG, "page end " + name);
    }
}
