package com.syronix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.cache.ResourceReceiver;
import com.syronix.cache.ResourceTypeHelper;
import com.syronix.cache.WebCacheManager;
import com.syronix.cache.WebResourceLoader;
import com.syronix.common.AppConfig;

import java.io.IOException;

/**
 * A HybridWebView that serves its pages and their resources through WebCacheManager's disk cache
 * by its cache strategy: NORMAL serves what the cache holds and leaves the rest to the web view,
 * FORCE loads everything through the cache (a miss is fetched and stored), NO_CACHE never uses it.
 * Native events reach the page as NATIVE_CALLBACK(json) (sendAction).
 */
public class CacheHybridWebView extends HybridWebView {
    public boolean preloadMode;
    WebCacheManager.CacheStrategy cacheStrategy = WebCacheManager.CacheStrategy.NO_CACHE;
    WebErrorListener receivedErrorListener;
    WebViewListener webViewListener;

    public CacheHybridWebView(Context context) {
        super(context);
    }

    public CacheHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCacheStrategy(WebCacheManager.CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    public void setReceivedErrorListener(WebErrorListener listener) {
        this.receivedErrorListener = listener;
    }

    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    public void setIoErrorListener(WebViewListener listener) {
        this.setWebViewListener(listener);
    }

    public void sendAction(String json) {
        this.loadUrl("javascript:NATIVE_CALLBACK(" + json + ");void(0);");
    }

    public void sendActionToPage(String json) {
        this.sendAction(json);
    }

    public void addResultAction(WebAction action) {
        this.getWebActions().add(action);
    }

    public void loadCachedUrl(String url) {
        this.setCacheStrategy(WebCacheManager.CacheStrategy.FORCE);
        this.loadUrl(url);
    }

    /**
     * Fetches the current page into the cache again and reloads it.
     */
    public void refreshCache() {
        String url = this.getUrl();
        if (url != null && url.startsWith("http")) {
            WebCacheManager.getInstance().cacheUrl(url, "text/html", "utf-8", AppConfig.getInstance().getUid());
        }
        this.reload();
    }

    public void retryLoad() {
        this.reload();
    }

    @Override
    protected WebViewClient createClient() {
        return new CacheClient();
    }

    WebResourceResponse loadFromCache(final String url) {
        if (this.cacheStrategy == WebCacheManager.CacheStrategy.NO_CACHE || url == null || !url.startsWith("http")) {
            return null;
        }
        String mimeType = ResourceTypeHelper.getMimeType(ResourceTypeHelper.getFileName(url));
        if (this.cacheStrategy == WebCacheManager.CacheStrategy.NORMAL
                && !WebCacheManager.getInstance().isCached(url, mimeType, "utf-8", AppConfig.getInstance().getUid())) {
            return null;
        }
        return WebResourceLoader.getInstance().createResponse(mimeType, "utf-8", url, this.getPageUrl(), new ResourceReceiver() {
            @Override
            public void onIoError(final String failingUrl, final IOException e) {
                CacheHybridWebView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        if (CacheHybridWebView.this.webViewListener != null) {
                            CacheHybridWebView.this.webViewListener.onIoError(CacheHybridWebView.this, e, failingUrl);
                        }
                    }
                });
            }
        });
    }

    public static class CacheClient extends Client {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            CacheHybridWebView webView = (CacheHybridWebView) view;
            if (webView.webViewListener != null) {
                webView.webViewListener.onPageEvent(view, url);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            CacheHybridWebView webView = (CacheHybridWebView) view;
            if (webView.receivedErrorListener != null) {
                webView.receivedErrorListener.onReceiveError(view, request, error);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            return response != null ? response : ((CacheHybridWebView) view).loadFromCache(url);
        }
    }
}
