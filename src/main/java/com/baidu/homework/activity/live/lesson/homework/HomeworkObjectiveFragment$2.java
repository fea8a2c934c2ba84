package com.baidu.homework.activity.live.lesson.homework;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.homework.lib_lessondetail.R;

class HomeworkObjectiveFragment$2 extends HybridWebViewClient {
    final HomeworkObjectiveFragment fragment;

    HomeworkObjectiveFragment$2(HomeworkObjectiveFragment homeworkObjectiveFragment) {
        this.fragment = homeworkObjectiveFragment;
    }

    @Override
    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
        super.onPageLoadStarted(view, url, favicon);
        this.fragment.rootView.findViewById(R.id.autoanswer_webview_loading).setVisibility(0);
    }

    @Override
    public void onPageLoadFinished(WebView view, String url) {
        super.onPageLoadFinished(view, url);
        this.fragment.rootView.findViewById(R.id.autoanswer_webview_loading).setVisibility(8);
    }
}
