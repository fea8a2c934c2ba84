/*
 * Inflates a single ErrorTipHybridWebView page, adds it to the pager container, and loads the
 * given URL into it. The load happens after the base holder has installed the JS action bridge and
 * the view settings.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.livecommon.LiveCommon;
import com.homework.lib_lessondetail.R;

public class CommonWebItem extends WebItemHolder<String> {

    public View createView(Context context, ViewGroup container, String url, int position) {
        View view = View.inflate(context, R.layout.live_base_viewpager_item_exercise_common, null);
        container.addView(view);
        ErrorTipHybridWebView webView = (ErrorTipHybridWebView) view;
        // An empty listener goes in first; the base bindWebView replaces it only when a
        // webListener was set on this item.
        webView.setPageStatusListener(new PageStatusListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        bindWebView(webView, url, position);
        return view;
    }

    @Override
    public void bindWebView(ErrorTipHybridWebView errorTipWebView, String url, int position) {
        // The base call receives the url before any prefix is added.
        super.bindWebView(errorTipWebView, url, position);
        // A url that does not already contain the app name gets it prefixed; for example,
        // "/q?id=1" becomes the app name followed by "/q?id=1". A url that contains the app name
        // anywhere is loaded unchanged.
        if (!url.contains(LiveCommon.getAppName())) {
            url = LiveCommon.getAppName() + url;
        }
        errorTipWebView.getWebView().loadUrl(url);
    }
}
