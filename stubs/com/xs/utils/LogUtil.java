/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.utils;

import android.util.Log;

public class LogUtil {
    private static boolean output = false;

    public static void setOutputLog(boolean isOutput) {
        output = isOutput;
    }

    public static void d(String tag, String msg) {
        if (output) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (output) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (output) {
            Log.e(tag, msg);
        }
    }
}
