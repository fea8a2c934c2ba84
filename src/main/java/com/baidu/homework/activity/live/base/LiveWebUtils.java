/*
 * Hooks a HybridWebView into the app's web-action routing and reports loaded page titles, and also
 * provides two URL helpers. Each JavaScript action name is routed through
 * Function.WEBACTIONMANAGER to get a WebAction. That action is added to the activity's pending
 * actions and then run with the call's JSON arguments and reply callback. processUrl adds the
 * common parameters to a URL and records the result. appendQueryParam adds a single key=value
 * pair.
 */
package com.baidu.homework.activity.live.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.common.utils.UrlRecorder;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.router.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webView统一处理调用
 */
public class LiveWebUtils {
    public static void setupWebView(final BaseActivity activity,
            HybridWebView webView, final ResultCallback<String> callback) {
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.setJsActionListener(new JsActionListener() {
            @Override public void onAction(String s, JSONObject jsonObject,
                    JsCallback jsCallback) {
                Bundle extra = new Bundle();
                extra.putString("INPUT_ACTION", s);
                WebAction webAction = null;
                try {
                    // The action name travels in the bundle under "INPUT_ACTION"; if routing
                    // throws, the error is logged, webAction stays null, and the call is dropped
                    // with no reply to the page.
                    webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(
                            Function.WEBACTIONMANAGER, extra);
                } catch (Exception e) {
                    LiveLogger.error(e.getMessage(), e);
                }
                if (webAction != null) {
                    try {
                        activity.addPendingWebAction(webAction);
                        // A null argument object is replaced by an empty JSONObject, so every
                        // WebAction receives a non-null object.
                        webAction.onAction(activity,
                                jsonObject != null ? jsonObject :
                                        new JSONObject(), jsCallback);
                    } catch (JSONException e) {
                        LiveLogger.error(e.getMessage(), e);
                    }
                }
            }
        });

        webView.setPageStatusListener(new PageStatusListener() {
            @Override public void onPageFinished(WebView webView, String s) {
                // The title goes to the callback only when it is non-empty, and only if a callback
                // was given; pages without a title report nothing.
                if (!TextUtils.isEmpty(webView.getTitle())) {
                    if (callback != null) {
                        callback.callback(webView.getTitle());
                    }
                }
        }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        }

    });
    }

    /**
     * The URL with the common parameters appended is both recorded and returned, so callers load
     * exactly the URL that UrlRecorder saw.
     */
    public static String processUrl(String url) {
        String finalUrl = UrlParamsBuilder.appendCommonParams(url);
        UrlRecorder.record(finalUrl);
        return finalUrl;
    }

    /**
     * 附加参数
     */
    public static String appendQueryParam(String url, String key, String value) {
        // If the key or the value is empty, the URL comes back unchanged; the pair is added as
        // given, with no escaping. For example, "a/b" with ("k","v") gives "a/b?k=v", and
        // "a/b?p=1" gives "a/b?p=1&k=v".
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (url.contains("?")) {
                url += "&" + key + "=" + value;
            } else {
                url += "?" + key + "=" + value;
            }
        }
        return url;

    }
}
