/*
 * Adds or clears FLAG_FULLSCREEN on the given activity's window; a repeated call with the same
 * value leaves the window as it is.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Shows or hides the status bar of a screen.
 */
public class FullScreenHelper {
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
