/*
 * Opens the url argument through DisplayUtils.openUrl. A missing url makes getString throw a
 * JSONException, which onAction declares and passes to its caller instead of opening anything.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.DisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请传入必要参数：
 * url: 需要打开的网页地址！
 */
public class OpenBrowserWebAction extends WebAction {

    private static final String URL = "url";

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) throws JSONException {
        DisplayUtils.openUrl(args.getString(URL), activity);
    }
}
