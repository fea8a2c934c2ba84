package com.baidu.homework.common.diagnostics;

import android.util.Log;

/**
 * A logcat logger under one tag. log takes a format and its arguments, as String.format.
 */
public class CommonLogger {

    private final String tag;

    private CommonLogger(String tag) {
        this.tag = tag;
    }

    public static CommonLogger getLogger(String tag) {
        return new CommonLogger(tag);
    }

    public static CommonLogger forTag(String tag) {
        return new CommonLogger(tag);
    }

    public void log(String format, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void warn(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
