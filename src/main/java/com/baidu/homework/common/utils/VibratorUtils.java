/*
 * Holds vibration patterns and plays one through the system vibrator service.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.homework.base.AppContext;

public class VibratorUtils {
    /**
     * Each pattern alternates off and on durations in milliseconds, starting with the delay;
     * repeat is the index to loop from, or -1 to play once.
     */
    public static final long[] vibrationPatternMedium = {0, 200, // Initial delay, vibration duration
            300, 200};
    public static final long[] vibrationPatternLong = { 0, 500, // Initial delay, vibration duration
            200, 500};

    public static final long[] vibrationPatternShort = { 0, 200};

    public static void vibrate(long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) AppContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        vibrator.vibrate(pattern, repeat);
    }
}
