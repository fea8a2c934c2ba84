/*
 * Shows or hides the host's loading view when a web page asks, but only when the host activity
 * implements LoadingViewHost.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.LoadingViewHost;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class LiveHideLoadAction extends WebAction {

    private static final String INPUT_STATUS = "status";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        if (activity instanceof LoadingViewHost) {
            // A missing status field defaults to true, so the view is made visible unless the page
            // sends false.
            LoadingViewHost.class.cast(activity).setLoadingVisible(jsonObject.optBoolean(INPUT_STATUS, true));
        }
    }
}
