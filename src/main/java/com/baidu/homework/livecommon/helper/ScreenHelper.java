/*
 * Adds or clears FLAG_KEEP_SCREEN_ON on the given activity's window; the flag stays set until a
 * call with false clears it.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen on while a lesson plays.
 */
public class ScreenHelper {
    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
