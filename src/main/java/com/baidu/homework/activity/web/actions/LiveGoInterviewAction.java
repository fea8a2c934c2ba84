/*
 * Opens the interview web screen for the page url a web request supplies. A missing or empty
 * pageUrl leaves the current screen as it is.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.live.pay.LiveInterviewWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class LiveGoInterviewAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        String pageUrl = jsonObject.optString("pageUrl");
        if (!TextUtils.isEmpty(pageUrl)) {
            Intent intent = LiveInterviewWebActivity.createIntent(activity, pageUrl);
            activity.startActivity(intent);
        }
    }
}
