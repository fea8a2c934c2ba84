/*
 * Accepts the call with an empty onAction, so the input is ignored and the callback never invoked.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class FeedbackWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject input,
            JsCallback callback) {
    }

}
