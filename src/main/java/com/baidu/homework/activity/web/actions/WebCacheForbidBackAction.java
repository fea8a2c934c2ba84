/*
 * Sets whether a hosting LiveCacheWebActivity handles back presses itself, from the page's
 * "forbidBack" flag, and gives that activity this page's callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveCacheWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class WebCacheForbidBackAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        if (activity != null && activity instanceof LiveCacheWebActivity) {
            LiveCacheWebActivity liveCacheWebActivity = (LiveCacheWebActivity) activity;
            // A missing or unreadable forbidBack counts as false; hosts of other classes are left
            // untouched.
            boolean isBlockBackPress = params.optBoolean("forbidBack", false);
            liveCacheWebActivity.setJsCallback(callback);
            liveCacheWebActivity.setBackHandled(isBlockBackPress);
        }

    }
}
