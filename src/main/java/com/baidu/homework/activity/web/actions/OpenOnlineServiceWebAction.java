/*
 * Accepts the H5 call and does nothing: the arguments are not read and the callback is never
 * invoked.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class OpenOnlineServiceWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject args, final JsCallback callback) {
    }
}
