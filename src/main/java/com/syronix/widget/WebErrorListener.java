/*
 * Listener for web resource errors reported with their request and error details.
 */
package com.syronix.widget;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebErrorListener {

    void onReceiveError(WebView view, WebResourceRequest request, WebResourceError error);
}
