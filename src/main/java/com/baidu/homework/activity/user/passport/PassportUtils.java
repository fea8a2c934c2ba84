package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Helpers shared by the passport screens.
 */
public class PassportUtils {
    /**
     * True when the activity's window draws under a translucent status bar.
     */
    public static boolean hasTranslucentStatus(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }
}
