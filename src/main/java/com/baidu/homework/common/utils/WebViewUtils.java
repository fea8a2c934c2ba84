package com.baidu.homework.common.utils;

import android.webkit.WebView;

/**
 * Web view clean-up.
 */
public class WebViewUtils {
    /**
     * Stops loading and drops the page and its history.
     */
    public static void clearWebView(WebView webView) {
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }
}
