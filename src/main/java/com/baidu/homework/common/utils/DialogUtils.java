package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.activity.update.UpdatePrompt;
import com.baidu.homework.base.Callback;

/**
 * The app update prompt, shown when the stored update info asks for an update.
 */
public class DialogUtils {

    public static void showUpdateDialog(Activity activity, boolean fromCheck, boolean silent) {
        UpdatePrompt.checkAndShowUpdate("", "");
    }

    /**
     * Shows the prompt if an update is due; the callback gets 1 then, else 0.
     */
    public static void checkUpdate(Activity activity, boolean fromCheck, boolean silent, Callback<Integer> callback) {
        boolean shown = UpdatePrompt.checkAndShowUpdate("", "");
        if (callback != null) {
            callback.callback(shown ? 1 : 0);
        }
    }
}
