/*
 * Base for the page items. bindWebView wires a HybridWebView's JS actions to web actions fetched
 * through the router and applies fixed scroll and rendering settings. If a listener was set, it
 * also replaces the page status listener. Subclasses call it first and then load their URL.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.adapter.item;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebItemHolder<T> {

    /**
     * Null by default. When set before bindWebView, it overrides any page status listener the
     * subclass installed.
     */
    public PageStatusListener webListener;

    public void setWebListener(PageStatusListener webListener) {
        this.webListener = webListener;
    }

    public void bindWebView(ErrorTipHybridWebView errorTipWebView, T response, int position) {
        if (errorTipWebView == null) {
            return;
        }
        try {
            HybridWebView webView = errorTipWebView.getWebView();
            // Each action name is looked up through Function.WEBACTIONMANAGER, with the name
            // passed under INPUT_ACTION. The resulting WebAction runs on the current top activity
            // with the page's JSON and callback. A routing failure or a null result leaves the
            // action unhandled, and JSON errors are printed rather than rethrown.
            webView.setJsActionListener(new JsActionListener() {

                @Override
                public void onAction(String action, JSONObject jsonObject, JsCallback callback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("INPUT_ACTION", action);
                    WebAction webAction = null;
                    try {
                        webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (webAction != null) {
                            webAction.onAction(LiveCommon.getTopActivity(), jsonObject, callback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Any exception during this setup, for example a null inner web view, is swallowed,
            // and the listener step that follows is then skipped.
            configureWebView(webView);
            if (webListener != null) {
                errorTipWebView.setPageStatusListener(webListener);
            }
        } catch (Exception e) {

        }
    }

    public void configureWebView(HybridWebView webView) {
        if (webView == null) return;
        // On API 19 and below the web view renders in a software layer; newer versions keep the
        // default.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setHorizontalScrollBarEnabled(false); // 去除水平滚动
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false); // 去除垂直滚动
        // No over-scroll glow or bounce at the page edges.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

}
