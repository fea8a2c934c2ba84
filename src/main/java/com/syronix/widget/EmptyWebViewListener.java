/*
 * No-op WebViewListener; subclass it and override only the events you need.
 */
package com.syronix.widget;

import android.webkit.WebView;

import java.io.IOException;

public class EmptyWebViewListener implements WebViewListener {
    @Override
    public void onPageEvent(WebView view, String url) {

    }

    @Override
    public void onIoError(WebView view, IOException e, String url) {

    }
}
