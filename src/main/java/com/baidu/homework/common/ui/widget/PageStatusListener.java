/*
 * Callbacks for a web view's page load: the start with its favicon, the finish, and a load error
 * with its code, text and failing URL.
 */
package com.baidu.homework.common.ui.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * The page events of a HybridWebView.
 */
public interface PageStatusListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
