/*
 * Lets a web page close a LiveCacheWebActivity by running its back-press handling; other hosts are
 * ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveCacheWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * H5页面关闭WebCacheActivity
 */
public class CloseWebCacheVcAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        // instanceof is already false for null, so the null check does not change the outcome.
        if (null != activity && activity instanceof LiveCacheWebActivity) {
            ((LiveCacheWebActivity) activity).onBackPressed();
        }
    }
}
