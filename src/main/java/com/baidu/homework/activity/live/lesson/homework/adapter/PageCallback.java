/*
 * Reports the end of one pager page's load to the adapter's listener, tagged with the position
 * captured when the page was built.
 */
package com.baidu.homework.activity.live.lesson.homework.adapter;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.WebPageListener;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.widget.ErrorTipCacheHybridWebView;

class PageCallback implements WebPageListener{
    final WebPagerAdapter owner;
    final ErrorTipCacheHybridWebView view;
    final int position;

    PageCallback(WebPagerAdapter owner, ErrorTipCacheHybridWebView view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The failure flag comes from the error-tip wrapper view, not from the finished URL, and
        // the listener is optional.
        LiveLogger.debug("HomeworkCommonAdapter.onPageFinished url=[" + url + "] isLoadError=[" + view.isLoadFailed() + "]");
        if (owner.listener != null) {
            owner.listener.onLoadResult(view.isLoadFailed(), position);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failUrl) {
        // Errors are only logged here; the listener learns of a failure only through isLoadFailed
        // in onPageFinished.
        LiveLogger.debug("HomeworkCommonAdapter.onReceivedError url=[" + failUrl + "] description=[" + description + "] errorCode=[" + errorCode + "]");
    }
}
