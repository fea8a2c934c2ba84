/*
 * Closes the hosting activity on request, ignoring both the input and the callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class ExitWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject input,
            JsCallback callback) {
        activity.finish();
    }

}
