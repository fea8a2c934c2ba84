/*
 * Handles the page's request by showing a toast through DialogHelper and finishing the hosting
 * activity, ignoring all parameters and never replying.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class AfterSaleJumpAction extends WebAction {

    private static final String STAR_NUM = "jumptolist";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        DialogHelper.showToastWithFlag(activity, "", false);
        activity.finish();
    }
}
