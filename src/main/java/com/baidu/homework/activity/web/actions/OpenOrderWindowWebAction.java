/*
 * Opens LiveOrderWebActivity for result with the url and evalStr arguments, passing empty strings
 * for its two middle parameters. When REQUEST_CODE returns, it calls the stored JS callback with
 * an empty object. It extends RWebAction, whose onActivityResult takes a plain Activity.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.live.pay.LiveOrderWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OpenOrderWindowWebAction extends RWebAction {

    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String ACTION_OPEN_WINDOW_PARAM_JSCODE = "evalStr";

    private static final int REQUEST_CODE = 2231;

    private JsCallback callback;

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) throws JSONException {
        String url = args.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        // Both fields are read with getString, so a missing url or evalStr throws JSONException to
        // the caller before the callback is stored or anything opens.
        String evalStr = args.getString(ACTION_OPEN_WINDOW_PARAM_JSCODE);
        this.callback = callback;
        activity.startActivityForResult(LiveOrderWebActivity.createIntent(activity, url,"","",evalStr), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && callback != null) {
            callback.call(new JSONObject());
        }
    }
}
