/*
 * Pages through a list of URLs, building one cached hybrid web view per page inside an error-tip
 * wrapper. Each page loads its signed URL and sends JavaScript actions to ActionHandler. It
 * reports load results through PageCallback to the optional LoadListener. Built pages are tracked
 * by position through weak references so getWebView can find a live page. destroyItem removes each
 * page and releases its web views.
 */
package com.baidu.homework.activity.live.lesson.homework.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.homework.lib_lessondetail.R;
import com.syronix.cache.WebCacheManager;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WebPagerAdapter extends PagerAdapter {
    /**
     * Private copy of the URLs; setUrls replaces its contents, so later changes to the caller's
     * list do not affect the pager.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Weak references keep this lookup from holding pages in memory; entries are removed in
     * destroyItem.
     */
    private SparseArray<WeakReference<View>> viewRefs = new SparseArray<>();
    public LoadListener listener;

    public void setUrls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        notifyDataSetChanged();
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // createWebView already adds the view to the container, so it is not added again here.
        View view = createWebView(container, position);
        viewRefs.put(position, new WeakReference<>(view));

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (viewRefs.size() > 0) {
            viewRefs.remove(position);
        }
        releaseView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    public View createWebView(ViewGroup container, int position) {
        // The item layout's root must be an ErrorTipCacheHybridWebView, or this cast fails.
        ErrorTipCacheHybridWebView errorTipsHybridWebView = (ErrorTipCacheHybridWebView) View.inflate(container.getContext(), R.layout.live_base_homework_normal_item, null);
        errorTipsHybridWebView.setLoadingBackgroundColor(Color.WHITE);
        errorTipsHybridWebView.getWebView().setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
        CacheHybridWebView webView = errorTipsHybridWebView.getWebView();
        webView.setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
        setActionHandler(webView);
        configureWebView(webView);
        LiveLogger.debug("HomeworkCommonAdapter.instantiateNormalItem url=[" + LiveCommon.sign(urls.get(position)) + "]");
        // Each page loads the signed form of urls[position]; position must be below getCount, or
        // the list lookup throws.
        webView.loadUrl(LiveCommon.sign(urls.get(position)));
        // The page listener is attached after the load call and carries the position, so load
        // results can be matched to pages.
        setPageCallback(errorTipsHybridWebView, position);
        container.addView(errorTipsHybridWebView);

        return errorTipsHybridWebView;
    }

    private void setPageCallback(final ErrorTipCacheHybridWebView errorTipsHybridWebView, final int position) {
        errorTipsHybridWebView.setListener(new PageCallback(this, errorTipsHybridWebView, position));
    }

    private void setActionHandler(final CacheHybridWebView webView) {
        webView.setActionListener(new ActionHandler(this, webView));
    }

    public void configureWebView(CacheHybridWebView webView){
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public ErrorTipCacheHybridWebView getWebView(int position) {
        // Returns null when the position was never built, has been destroyed, or its view has been
        // garbage-collected.
        ErrorTipCacheHybridWebView webView = null;
        WeakReference<View> viewRef = viewRefs.get(position);
        if (viewRef != null) {
            View view = viewRef.get();
            if (view != null && view instanceof ErrorTipCacheHybridWebView) {
                LiveLogger.info("homework " + "获取到阅读题，当前小题webView pos: " + position);
                webView = (ErrorTipCacheHybridWebView) view;
            }
        }
        return webView;
    }

    public void releaseView(View view) {
        if (view != null) {
            try {
                // A view that is itself an error-tip web view is released directly; container
                // views are also searched by id for the material web view and view pager.
                if (view instanceof ErrorTipHybridWebView) {
                    releaseWebView((ErrorTipHybridWebView) view);
                }
                if (view instanceof ViewGroup) {
                    ErrorTipHybridWebView dataSrcWebView = ((ErrorTipHybridWebView) view.findViewById(R.id.live_base_homework_material_webview));
                    if (dataSrcWebView != null) {
                        releaseWebView(dataSrcWebView);
                    }
                    ViewPager dataSrcVpg = ((ViewPager) view.findViewById(R.id.live_base_homework_material_viewpager));
                    if (dataSrcVpg != null) {
                        // Page-change listeners are cleared so the nested pager drops its
                        // references to them once the page is gone.
                        dataSrcVpg.clearOnPageChangeListeners();
                    }
                }
            } catch (Exception e) {
                // Any failure while releasing is logged and not rethrown, so it does not escape
                // destroyItem.
                LiveLogger.info("资源释放异常 e: " + Log.getStackTraceString(e));
            }
        }
    }

    public void releaseWebView(ErrorTipHybridWebView errorTipHybridWebView) {
        // Null wrappers and null inner web views are ignored, and exceptions from release are
        // swallowed without logging.
        if (errorTipHybridWebView != null) {
            try {
                HybridWebView webView = errorTipHybridWebView.getWebView();
                if (webView != null) {
                    webView.release();
                }
            } catch (Exception e) {

            }
        }
    }
}
