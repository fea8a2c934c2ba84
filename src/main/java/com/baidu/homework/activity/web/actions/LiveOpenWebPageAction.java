/*
 * Asks the live activity's plugin helper to show the content named by the page's "data" value. It
 * acts only for a LiveBaseActivity whose pluginHelper is set; otherwise, or with null params or
 * activity, it returns without a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.log.Logger;

import org.json.JSONObject;

public class LiveOpenWebPageAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback){
        if (params == null || activity == null) {
            return;
        }
        if (activity instanceof LiveBaseActivity) {
            LiveBaseActivity liveActivity = (LiveBaseActivity) activity;

            Logger.log("CacheHybridWebView.load 打开 LiveOpenWebPageAction [ params: " + params + " ] ");
            if (liveActivity.pluginHelper != null) {
                // The string is passed on as given, and a missing key becomes an empty string.
                String urlString = params.optString("data");
                liveActivity.pluginHelper.showByData(urlString);
            }
        }
    }
}
