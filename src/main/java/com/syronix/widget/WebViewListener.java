/*
 * Listener for page events and I/O errors, each tied to a URL.
 */
package com.syronix.widget;

import android.webkit.WebView;

import java.io.IOException;

public interface WebViewListener {

    void onPageEvent(WebView view, String url);

    void onIoError(WebView view, IOException e, String url);
}
