/*
 * Sets the close-on-back flag of a hosting LiveCacheWebActivity from the page's "finishPage"
 * value; other hosts are ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveCacheWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class WebCacheFinishPageAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        if (activity != null && activity instanceof LiveCacheWebActivity) {
            LiveCacheWebActivity liveCacheWebActivity = (LiveCacheWebActivity) activity;
            // Only finishPage 1 sets the flag; 0, any other number or a missing key clears it.
            liveCacheWebActivity.setCloseOnBack(params.optInt("finishPage", 0) == 1);
        }
    }
}
