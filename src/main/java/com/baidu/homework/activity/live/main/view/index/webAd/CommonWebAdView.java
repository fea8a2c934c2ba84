/*
 * Hosts a web-based ad block inside this LinearLayout. The constructor inflates the layout into
 * this view, and onFinishInflate finds the web view and container and wires page and JavaScript
 * callbacks. loadContent then sizes and shows the block and loads content that a subclass supplies
 * through the WebAdProvider getters. Subclasses must make those getters answerable before
 * loadContent is called. A page load error swaps the web view for an error image.
 */
package com.baidu.homework.activity.live.main.view.index.webAd;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.WebPageListener;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;
import com.homework.lib_lessondetail.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommonWebAdView extends LinearLayout implements WebAdProvider, WebPageListener {

    /**
     * Both fields are looked up in onFinishInflate, so loadContent relies on inflation having
     * finished first.
     */
    private ErrorTipHybridWebView webView;
    private LinearLayout adContainer;

    public CommonWebAdView(Context context) {
        this(context, null);
    }

    public CommonWebAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonWebAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this (third argument true) makes the inflated views children of this
        // layout, which is why onFinishInflate can find them by id on this view.
        LayoutInflater.from(context).inflate(R.layout.live_base_web_ad_view, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = ((ErrorTipHybridWebView) findViewById(R.id.live_common_web_ad_webview));
        adContainer = (LinearLayout) findViewById(R.id.live_common_web_ad_llyt);
        webView.setWebPageListener(this);
        // Runs during inflation, before any data is bound, so a subclass's getAdVisibility must
        // not depend on bound data; LiveWebAdView returns a constant.
        findViewById(R.id.live_common_web_ad_view).setVisibility(getAdVisibility());
        webView.getWebView().setActionListener(new JsActionListener() {
            @Override
            public void onAction(String s, JSONObject jsonObject, JsCallback jsCallback) {
                Bundle bundle = new Bundle();
                bundle.putString("INPUT_ACTION", s);
                WebAction action = null;
                try {
                    // Page actions are resolved by name through the router; a routing failure is
                    // printed and leaves action null, so the call is dropped.
                    action = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (action != null) {
                    try {
                        // The action runs against the top activity rather than this view's
                        // context, and a JSONException it throws is swallowed.
                        action.onAction(LiveCommon.getTopActivity(), jsonObject, jsCallback);
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

    public void loadContent() {
        // A height of zero or less hides the whole view and loads nothing; for example, a height
        // of 0 gives GONE.
        if (getAdHeight() > 0) {
            adContainer.setLayoutParams(getAdLayoutParams());
            setVisibility(VISIBLE);
            // HTML takes priority over the URL; when both are empty the view is still shown but
            // nothing is loaded.
            if (!TextUtils.isEmpty(getWebHtml())) {
                webView.getWebView().loadDataWithBaseURL(LiveCommon.getAppName(), getWebHtml(), "text/html", "utf-8", "");
            } else if (!TextUtils.isEmpty(getWebUrl())) {
                webView.getWebView().loadUrl(getWebUrl());
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) { }

    @Override
    public void onPageFinished(WebView webView, String s) { }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // On a load error the error image is shown in place of the web view wrapper.
        findViewById(R.id.live_common_web_ad_error_img).setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.GONE);
    }
}
