/*
 * Pages a list of URL strings, one CommonWebItem web view each, and serves as the nested material
 * pager inside a mixture question page. When the inherited webListener is set, it is handed to
 * every item so their page load events reach it. resetPage lets the outer adapter and the
 * page-change listener run a page's reset script.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.lesson.exercisebook.adapter.item.CommonWebItem;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.LiveLogger;

import java.lang.ref.WeakReference;
import java.util.List;

public class StringPagerAdapter extends WebPagerAdapter<String> {

    public StringPagerAdapter(List<String> items, Context context) {
        super(items, context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CommonWebItem webItem = new CommonWebItem();
        // Set before createView, so the listener is already in place when bindWebView runs and
        // replaces the item's own empty page status listener.
        if (webListener != null) {
            webItem.setWebListener(webListener);
        }
        View view = webItem.createView(context, container, items.get(position), position);
        viewCache.put(position, new WeakReference<View>(view));
        return view;
    }

    /**
     * Only an ErrorTipHybridWebView root with a live reference gets window.RESET(). Errors are
     * logged instead of thrown. A position of -1, or one already destroyed, finds no entry and
     * does nothing.
     */
    public void resetPage(int position) {
        try {
            WeakReference<View> viewRef = viewCache.get(position);
            if (viewRef != null) {
                View view = viewRef.get();
                if (view instanceof ErrorTipHybridWebView) {
                    ErrorTipHybridWebView webView = (ErrorTipHybridWebView) view;
                    HybridWebView ww = webView.getWebView();
                    if (ww != null) {
                        LiveLogger.log("阅读题型 ，页面开始 reset ....");
                        ww.loadUrl("javascript:window.RESET();void(0);");

                    }
                }
            }
        } catch (Exception e) {
            LiveLogger.log("阅读题型 ，页面开始 reset error ...."+e.toString());
        }
    }
}
