/*
 * Base pager adapter for pages built from web views. It counts pages from the item list, uses each
 * page's root view as its key object, and keeps a position-indexed cache of weak references to
 * live pages. Subclasses fill the cache in instantiateItem, and destroyItem drops the entry and
 * frees the page's web view. releaseAll frees every page still cached, recursing into the nested
 * pager's adapter for mixture pages, while isPageLoaded reads the same cache to report whether a
 * page's web content has loaded.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.livecommon.widget.viewpager.ViewPager;
import com.homework.lib_lessondetail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WebPagerAdapter<T> extends PagerAdapter {
    /**
     * Page status listener that subclasses pass on to the items they create; while it is null,
     * items keep their own listener.
     */
    protected PageStatusListener webListener;
    protected Context context;
    protected List<T> items = new ArrayList<>();
    /**
     * Weak references let a page's views be collected without the cache holding them; a cleared
     * reference yields null. destroyItem removes entries, so lookups only find pages the pager has
     * not destroyed.
     */
    protected SparseArray<WeakReference<View>> viewCache = new SparseArray<>();

    public WebPagerAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return (items == null ? 0 : items.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Subclasses return the page's root view from instantiateItem, so an identity check
        // matches a view to its page.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each subclass overrides this to build its own page; the base call is left to
        // PagerAdapter.
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.currentTimeMillis();
        container.removeView((View) object);
        if (viewCache.size() > 0) {
            // Drops the cache entry, so lookups for this position find nothing until the page is
            // created again.
            viewCache.remove(position);
        }
        // Frees the web view or views inside the removed page through releaseView.
        releaseView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Returns false for an empty cache, a missing or cleared entry, or a root that is neither kind
     * of page. A FrameLayout root is treated as a mixture page, and its question web view is
     * looked up by id.
     */
    public boolean isPageLoaded(int index) {
        boolean isload = false;
        if (viewCache.size() == 0) {
            return isload;
        }
        WeakReference<View> viewRef = viewCache.get(index);
        if (viewRef != null) {
            View view = viewRef.get();
            if(view instanceof  ErrorTipHybridWebView) {
                isload = ((ErrorTipHybridWebView)view).isPageLoaded();
            } else if (view instanceof FrameLayout) {
                isload = ((ErrorTipHybridWebView)view.findViewById(R.id.live_base_homework_exercisebook_detail_item_webview)).isPageLoaded();
            }
        }
        return isload;
    }

    /**
     * 页面被移除（remove）的时候，释放资源
     */
    public void releaseAll() {
        try {
            if (viewCache.size() == 0) {
                return;
            }
            // Walks the cached values by index. Releasing does not clear the cache, so destroyItem
            // still removes the entries later.
            for (int i = 0; i < viewCache.size(); i++) {
                WeakReference<View> ref = viewCache.valueAt(i);
                if (ref != null) {
                    View view = ref.get();
                    System.currentTimeMillis();
                    releaseView(view);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Skips null views, such as cleared references. A web-view root is released directly. A
     * FrameLayout root is treated as a mixture page: its question web view is released, and if its
     * nested pager has a WebPagerAdapter, that adapter's releaseAll frees the material pages too.
     * The two checks are independent, so a root matching both gets both.
     */
    private void releaseView(View view) {
        if (view == null) {
            return;
        }
        try {
            if (view instanceof ErrorTipHybridWebView) {
                releaseWebView((ErrorTipHybridWebView) view);
            }
            if (view instanceof FrameLayout) {
                ErrorTipHybridWebView webView = (ErrorTipHybridWebView) view.findViewById(R.id.live_base_homework_exercisebook_detail_item_webview);
                ViewPager viewPager = (ViewPager)view.findViewById(R.id.live_base_homework_exercisebook_detail_item_viewpager);
                if (webView != null) {
                    releaseWebView(webView);
                }
                if (viewPager != null) {
                    PagerAdapter adapter = viewPager.getAdapter();
                    if (adapter != null && adapter instanceof WebPagerAdapter) {
                        ((WebPagerAdapter)adapter).releaseAll();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calls release() on the inner HybridWebView. A null wrapper, a null inner view or any
     * exception ends quietly.
     */
    public void releaseWebView(ErrorTipHybridWebView webView) {
        if (webView == null) {
            return;
        }
        try {
            HybridWebView ww = webView.getWebView();
            if (ww != null) {
                ww.release();
            }
        } catch (Exception e) {
        }
    }
}
