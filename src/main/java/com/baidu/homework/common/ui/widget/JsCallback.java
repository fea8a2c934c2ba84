package com.baidu.homework.common.ui.widget;

import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The answer of one bridge call: calls the page's JS function with the result, as
 * javascript:FUNCTION(RESULT);void(0); on the web view the call came from. An answer to a web
 * view that is gone or released is dropped.
 */
public class JsCallback {
    private final String function;
    private final WebView webView;

    public JsCallback(String function, WebView webView) {
        this.function = function;
        this.webView = webView;
    }

    public String getCallbackId() {
        return this.function;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public void call(JSONObject result) {
        this.call(result == null ? "" : result.toString());
    }

    /**
     * The text is put in the call as it is (JSON, or nothing for a call without arguments).
     */
    public void call(String result) {
        if (this.webView == null || (this.webView instanceof HybridWebView && ((HybridWebView) this.webView).isReleased())) {
            return;
        }
        final String js = "javascript:" + this.function + "(" + (result == null ? "" : result) + ");void(0);";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.webView.loadUrl(js);
        } else {
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    JsCallback.this.webView.loadUrl(js);
                }
            });
        }
    }

    /**
     * The text reaches the page as a JS string.
     */
    public void callString(String result) {
        this.call(JSONObject.quote(result));
    }

    public void respond(JSONObject result) {
        this.call(result);
    }

    public void respond(String result) {
        this.call(result);
    }

    public void sendResult(JSONObject result) {
        this.call(result);
    }

    public void sendResult(String result) {
        this.call(result);
    }

    public void invoke(JSONObject result) {
        this.call(result);
    }

    public void invoke(String result) {
        this.call(result);
    }
}
