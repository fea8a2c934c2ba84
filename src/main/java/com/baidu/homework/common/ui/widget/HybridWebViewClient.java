package com.baidu.homework.common.ui.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view client and page listener of HybridWebView. The error flags are set when the page
 * gets an error and cleared when the next page starts (HybridWebView sets them before it hands
 * the event on, so they hold also where an override does not call super).
 * onPageStarted runs onPageLoadStarted and then onLoadStarted; onPageFinished likewise.
 */
public abstract class HybridWebViewClient extends WebViewClient implements PageStatusListener {
    public boolean hasError;
    public boolean receivedError;
    public boolean isReceivedError;
    public boolean loadError;
    public boolean showErrorTip;

    void setError(boolean error) {
        this.hasError = error;
        this.receivedError = error;
        this.isReceivedError = error;
        this.loadError = error;
        this.showErrorTip = error;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.setError(false);
        this.onPageLoadStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.onPageLoadFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.setError(true);
    }

    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
        this.onLoadStarted(view, url, favicon);
    }

    public void onPageLoadFinished(WebView view, String url) {
        this.onLoadFinished(view, url);
    }

    public void onLoadStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onLoadFinished(WebView view, String url) {
    }
}
