/*
 * Opens the url a web request gives through LiveHelper.openUrl, and does nothing when the url
 * field is absent or empty.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.helper.LiveHelper;

import org.json.JSONObject;

public class LiveGoUrlPageAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        if (!TextUtils.isEmpty(jsonObject.optString("url"))) {
            LiveHelper.openUrl(activity, jsonObject.optString("url"));
        }
    }
}
