package com.baidu.homework.common.ui.widget;

/**
 * What a URL that the app handles itself is loaded with: the HybridWebView it came from.
 */
public interface UrlHandler {
    void loadUrl(String url);
}
