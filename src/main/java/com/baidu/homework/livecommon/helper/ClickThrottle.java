/*
 * Runs a callback only if more than 500 ms of elapsed realtime have passed since the last run,
 * using one static timestamp shared by every caller.
 */
package com.baidu.homework.livecommon.helper;

import android.os.SystemClock;

import com.baidu.homework.base.ResultCallback;

/**
 * Throttle unexpected click like button or like a double-click.
 */
public class ClickThrottle {

    private static long lastCallTime = 0;

    public static void invokeThrottled(ResultCallback callback) {
        long current = SystemClock.elapsedRealtime();
        if (current - lastCallTime > 500 && callback != null) {
            callback.callback(null);
            lastCallTime = current;
        }
    }
}
