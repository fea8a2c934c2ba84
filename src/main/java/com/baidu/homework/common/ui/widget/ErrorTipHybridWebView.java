/*
 * Wraps a web view together with a loading view and an error view, and switches their visibility
 * from the page-load callbacks of the web view's client. Each callback first forwards to the one
 * registered listener and then updates the flags and views. Tapping the error view reloads the
 * page, which starts the cycle again through onPageStarted. All four listener setters write the
 * same field, so the last one set receives the events.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.telvonia.flip.R;

/**
 * 带错误提示的WebView，加载出错时显示错误视图，点击错误视图重新加载
 */
public class ErrorTipHybridWebView extends FrameLayout {

    HybridWebView webView;
    /**
     * True from onPageFinished until the next onPageStarted; the three status getters all return
     * it.
     */
    boolean pageFinished;
    boolean hasError;
    View loadingView;
    View errorView;
    PageStatusListener callback;

    public ErrorTipHybridWebView(Context context) {
        super(context);
        init(context);
    }

    public ErrorTipHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.error_tip_hybrid_web_view, this);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);

        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading fires onPageStarted, which shows the loading view again.
                webView.reload();
            }
        });

        webView = (HybridWebView) findViewById(R.id.error_webview);
        webView.setWebViewClient(new HybridWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load clears both flags so that an earlier failure does not carry over.
                pageFinished = false;
                hasError = false;
                if (null != callback) callback.onPageStarted(view, url, favicon);
                loadingView.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
                if (null != callback) callback.onPageFinished(view, url);
                loadingView.setVisibility(GONE);
                // This branch reads the client's receivedError flag, not hasError, to choose
                // between the error view and the page.
                if (receivedError) {
                    errorView.setVisibility(VISIBLE);
                    webView.setVisibility(GONE);
                } else {
                    errorView.setVisibility(GONE);
                    webView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (null != callback) callback.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
                loadingView.setVisibility(GONE);
                // The web view is not hidden here; only onPageFinished hides it.
                errorView.setVisibility(VISIBLE);
            }

        });
    }

    public void setLoadingBackgroundColor(int color) {
        loadingView.setBackgroundColor(color);
    }

    public boolean isPageFinished() {
        return pageFinished;
    }

    public boolean isPageLoaded() {
        return pageFinished;
    }

    public boolean isWebViewAvailable() {
        return pageFinished;
    }

    public void setWebPageListener(WebPageListener listener) {
        this.callback = listener;
    }

    public void setCallback(ErrorTipCallback callback) {
        this.callback = callback;
    }

    public void setPageStatusListener(PageStatusListener listener) {
        this.callback = listener;
    }

    public void setHybridWebViewClient(HybridWebViewClient client) {
        this.callback = client;
    }

    public void setWebViewBackgroundColor(int color) {
        webView.setBackgroundColor(color);
    }

    public HybridWebView getWebView() {
        return webView;
    }
}
