/*
 * Passes an address edited in a web page back to the activity that opened this one, as an activity
 * result. The page then closes either after a short waiting dialog or at once, and a statistics
 * event records which path was taken.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class AfterSaveAddressAction extends WebAction {
    /**
     * Custom result code the caller has to compare against; it is not Activity.RESULT_OK.
     */
    public static final int RESULT_OK = 13434;
    public static final String ACTION_USER_NAME = "user_name";
    public static final String ACTION_PHONE_NUMBER = "phone_number";
    public static final String ACTION_TOTLE_ADDRESS = "total_address";
    public static final String BEFORE_OR_AFTER_SUCCESS = "beforeOrAfterSuccess";
    /**
     * Holds the delayed-close handler until its runnable runs, then is cleared.
     */
    Handler mhandler;

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        Intent intent = new Intent();
        // optString returns an empty string for missing keys, so all three extras are always
        // present.
        intent.putExtra(ACTION_TOTLE_ADDRESS, params.optString(ACTION_TOTLE_ADDRESS));
        intent.putExtra(ACTION_USER_NAME, params.optString(ACTION_USER_NAME));
        intent.putExtra(ACTION_PHONE_NUMBER, params.optString(ACTION_PHONE_NUMBER));
        // The result is set before either finish call so that it is delivered when the activity
        // closes.
        activity.setResult(RESULT_OK, intent);
        // The default of 1 means a missing flag takes the immediate-finish branch; only an
        // explicit 0 delays.
        if (params.optInt(BEFORE_OR_AFTER_SUCCESS, 1) == 0) {//success前面 delay250
            doDelayBack(activity);
            StatManager.sendEventTag("LIVE_EDIT_ADDRESS_SUCCESS_SHOWED", "sfrom", "before_success_page");
        } else {//success后面 直接finish
            activity.finish();
            StatManager.sendEventTag("LIVE_EDIT_ADDRESS_SUCCESS_SHOWED", "sfrom", "after_success_page");
        }
    }

    private void doDelayBack(final Activity activity) {
        final DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showWaiting(activity, "");
        // Bound to the activity's main looper, so the runnable runs on the UI thread where
        // dismissing the dialog and finishing are allowed.
        mhandler = new Handler(activity.getMainLooper());
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogHelper.dismissWaiting();
                activity.finish();
                // Called right after finish, passing 0 and 0 suppresses the closing animation.
                activity.overridePendingTransition(0, 0);
                mhandler = null;
            }
        }, 3 * 1000 / 12);
    }
}
