/*
 * Builds the page for mixture questions: a question web view plus, when the bean has material
 * URLs, a draggable panel with a nested pager of material pages. The item listens to its own
 * question web view's load events to switch between a loading view, a fail view and the content
 * panel. Tapping the fail view rebinds when the network is up. Because bindWebView can run again
 * on retry, it removes any earlier page-change listener before adding a new one, and the nested
 * pager resets the page being left each time a new material page is selected.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.homework.activity.live.lesson.exercisebook.adapter.StringPagerAdapter;
import com.baidu.homework.activity.live.lesson.homework.ui.HeightChangeListener;
import com.baidu.homework.activity.live.lesson.homework.ui.PaperDragLinearLayout;
import com.baidu.homework.common.net.model.v1.SubjectDetailBean;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.widget.viewpager.ViewPager;
import com.homework.lib_lessondetail.R;

public class MixtureWebItem extends WebItemHolder<SubjectDetailBean> implements PageStatusListener {

    /**
     * Context saved from createView, used to build the nested StringPagerAdapter.
     */
    private Context context;
    private View loadingView;
    private View failView;
    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished reads it to choose
     * between the fail view and the content.
     */
    private boolean hasError;
    PaperDragLinearLayout dragLayout;
    private ViewPager pager;
    private ImageView materialImage;
    /**
     * The listener added by the latest bind, kept so a rebind can remove it before adding its
     * replacement.
     */
    private OnPageChangeListener pageChangeListener;
    /**
     * Material page selected last; stays -1 until bindWebView reads the pager's current item.
     */
    int currentPage = -1;

    public View createView(Context context, ViewGroup container, SubjectDetailBean bean, final int position) {
        this.context = context;
        View view = View.inflate(context, R.layout.live_base_viewpager_item_exercise_detail_mixture, null);
        container.addView(view);
        final ErrorTipHybridWebView webView = (ErrorTipHybridWebView) view.findViewById(R.id.live_base_homework_exercisebook_detail_item_webview);
        dragLayout = (PaperDragLinearLayout) view.findViewById(R.id.live_base_homework_exercisebook_detail_item_ppll);
        materialImage = (ImageView) view.findViewById(R.id.live_base_homework_material_img);
        pager = (ViewPager) view.findViewById(R.id.live_base_homework_exercisebook_detail_item_viewpager);
        loadingView = view.findViewById(R.id.live_base_homework_exercisebook_detail_item_loading);
        failView = view.findViewById(R.id.live_base_homework_exercisebook_detail_item_fail);
        // Retry path: rebinding reloads the question URL and rebuilds the material pager from the
        // same bean. When offline, only a short no-network toast is shown.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected()) {
                    bindWebView(webView, bean, position);
                } else {
                    Toast.makeText(context, R.string.common_no_network, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Set before bindWebView, so the first load's events already drive the loading and fail
        // views. The base bind replaces this listener only if webListener was set.
        webView.setPageStatusListener(this);
        bindWebView(webView, bean, position);
        return view;
    }

    @Override
    public void bindWebView(ErrorTipHybridWebView errorTipWebView, SubjectDetailBean response, int position) {
        super.bindWebView(errorTipWebView, response, position);
        // With no material URLs, the pager and material image keep their inflated visibility and
        // only the question URL loads.
        if (response.questionUrl != null && response.questionUrl.size() > 0) {
            pager.setVisibility(View.VISIBLE);
            materialImage.setVisibility(View.VISIBLE);
            dragLayout.setListener(new HeightChangeListener() {
                @Override
                public void onHeightChanged(int initHeight, int showHeight) {
                    // The drag layout reports its new shown height and is switched to the matching
                    // mode.
                    dragLayout.setMode(showHeight);
                }
            });


            // A fresh adapter on each bind, so a retry rebuilds the material pages from scratch.
            final StringPagerAdapter pagerAdapter = new StringPagerAdapter(response.questionUrl, context);
            if (pageChangeListener != null) {
                pager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Resets the page being left before recording the new one. For example, moving
                    // from 0 to 1 resets page 0 and sets currentPage to 1. resetPage skips a page
                    // that is no longer cached.
                    pagerAdapter.resetPage(currentPage);
                    currentPage = position;

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            pager.addOnPageChangeListener(pageChangeListener);
            // Read before setAdapter, so the first swipe resets the page that was showing at bind
            // time.
            currentPage = pager.getCurrentItem();
            pager.setAdapter(pagerAdapter);
        }
        // The question URL loads whether or not there are material pages.
        errorTipWebView.getWebView().loadUrl(response.url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Cleared on each new load, so a successful retry can hide the fail view.
        hasError = false;
        if(loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // If an error was reported earlier in the load, hasError is still set, so the fail view
        // stays and the content panel is hidden. Otherwise the fail view is hidden and the content
        // is shown.
        if (view != null) {
            loadingView.setVisibility(View.GONE);
            if (failView != null) {
                failView.setVisibility(hasError?View.VISIBLE:View.GONE);
            }
            if (dragLayout != null) {
                dragLayout.setVisibility(hasError?View.GONE:View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The content panel is not hidden here; onPageFinished does that once the load ends.
        hasError = true;
        if (view != null) {
            if(loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (failView != null) {
                failView.setVisibility(View.VISIBLE);
            }
        }
    }
}
