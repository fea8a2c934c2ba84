/*
 * Forwards the url argument and the JS callback to LivePageJumper.jumpWithCallback. It does
 * nothing when the activity or arguments are null, and a missing url is passed as an empty string.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.routernative.LivePageJumper;

import org.json.JSONObject;

public class OpenAppRuoterPageAction extends WebAction {
    private static final String URL = "url";
    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        if (activity != null && args != null) {
            LivePageJumper.jumpWithCallback(activity, args.optString(URL), callback);
        }
    }
}
