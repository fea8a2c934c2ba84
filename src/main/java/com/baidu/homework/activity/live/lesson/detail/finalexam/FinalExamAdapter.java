/*
 * Builds the pages of a final exam pager, one per exam entry. setExamData copies each entry's url
 * into urls for the base WebPagerAdapter. instantiateItem gives entries with hasQuestionUrl 0 a
 * plain base-class web view, and all others an inflated item holding an inner question pager, a
 * web view and a ViewSwitcher kept as its tag. Created pages are held weakly in viewCache by
 * position, and the load callbacks walk that cache to switch each cached item's ViewSwitcher
 * between loading, main and no-network views. onLoadResult reads hasNetwork as the latest
 * onPageFinished left it, and onPageFinished reads networkErrorPending as the latest onLoadResult
 * left it.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.live.lesson.homework.adapter.LoadListener;
import com.baidu.homework.activity.live.lesson.homework.adapter.WebPagerAdapter;
import com.baidu.homework.activity.live.lesson.homework.ui.PaperDragLinearLayout;
import com.baidu.homework.common.net.model.v1.Courseexamgetfinalexamurllist;
import com.baidu.homework.common.net.model.v1.Courseexamgetfinalexamurllist$ListItem;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil.ViewType;
import com.baidu.homework.common.ui.screen.ViewSwitcher;
import com.baidu.homework.common.ui.widget.PageLoadListener;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.widget.viewpager.ViewPager;
import com.homework.lib_lessondetail.R;
import com.syronix.cache.WebCacheManager.CacheStrategy;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 实现出题内容 <br/>
 */
public class FinalExamAdapter extends WebPagerAdapter implements LoadListener, PageLoadListener {
    // webview 是否显示左右切换,true显示，false不显示
    private boolean showPager = true;
    // 是否存在 网络
    private boolean hasNetwork;
    // 最近一次加载结果是否无错误
    private boolean networkErrorPending;
    // 当前选的position
    private int currentPosition;
    /**
     * Package-private because NoNetworkClickListener reads it for its toast; it is also used to
     * inflate item layouts.
     */
    Context context;
    // 当前绑定的 webview
    private ErrorTipCacheHybridWebView webView;
    /**
     * Maps a pager position to the page view made for it. instantiateItem overwrites the entry on
     * every call, and readers skip references whose view has been collected.
     */
    private SparseArray<WeakReference<View>> viewCache = new SparseArray<>();
    // 数据源
    private Courseexamgetfinalexamurllist examData;
    /**
     * A reused list: setExamData clears and refills it and getCount reports its size, so the page
     * count follows the last exam data set.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Overwritten by every createItemView call, so it refers only to the newest item's switcher;
     * the callbacks read each item's own switcher from its view tag instead.
     */
    private ViewSwitcher latestItemSwitcher;

    public FinalExamAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must run before the pager asks for pages, because instantiateItem and bindItemView read
     * examData.list by position. Null data or a null list throws here. notifyDataSetChanged makes
     * the pager query getCount again for the new url count.
     */
    public void setExamData(Courseexamgetfinalexamurllist data) {
        this.examData = data;

        urls.clear();
        for(Courseexamgetfinalexamurllist$ListItem item : examData.list) {
            urls.add(item.url);
        }
        super.setUrls(urls);
        notifyDataSetChanged();
    }

    /**
     * Chooses which cached page getCurrentWebView, and through it both submit methods, act on.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    // 设置图片模式下滑动page的index
    private int pageIndex;

    /**
     * Read only when an item is next bound, where it becomes the starting page of that item's
     * inner question pager.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * hasQuestionUrl 0 picks the base-class web view, and any other value, such as 1, picks the
     * material item. Either way the view is cached weakly under its position, replacing any
     * earlier entry.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (0 == examData.list.get(position).hasQuestionUrl) {
            view = super.createWebView(container, position);
        } else {
            view = createItemView(container, position);
        }
        viewCache.put(position, new WeakReference<>(view));
        return view;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    /**
     * The switcher starts disabled on its loading view and stays there until a load callback
     * switches it; its click listener retries binding this item. The switcher is stored as the
     * item's tag after binding, so the callbacks can find it from the view alone.
     */
    private View createItemView(ViewGroup container, final int pos) {
        final View itemView = View.inflate(context, R.layout.live_base_homework_material_item, null);

        View targetView = itemView.findViewById(R.id.pdllyt_live_base_homework_material);
        // 背景点击监听，缺网络时，点击webview刷新
        latestItemSwitcher = new ViewSwitcher(context, targetView, new NoNetworkClickListener(this, itemView, pos));
        latestItemSwitcher.setEnabled(false);
        latestItemSwitcher.showView(ViewType.LOADING_VIEW);

        bindItemView(itemView, pos);
        container.addView(itemView);

        itemView.setTag(R.id.homework_and_final_id, latestItemSwitcher);

        return itemView;
    }

    /**
     * NoNetworkClickListener also calls this to retry, so the inner adapter and listeners are
     * rebuilt each time. The webView field ends up as the last bound item's view, which
     * onPageFinished falls back to.
     */
    void bindItemView(View itemView, int position) {

        PaperDragLinearLayout pdll = (PaperDragLinearLayout) itemView.findViewById(R.id.pdllyt_live_base_homework_material);
        // A fresh drag callback is made on every bind and tied to this item's own drag layout.
        pdll.setListener(new PaperDragCallback(this, pdll));

        ViewPager vp = (ViewPager) itemView.findViewById(R.id.live_base_homework_material_viewpager);
        ImageView img = (ImageView) itemView.findViewById(R.id.live_base_homework_material_img);

        // 题目的巡航模式
        if (showPager) {
            // Pager mode builds a new inner adapter on every bind. It holds this entry's
            // questionUrl list and has this adapter as its listener, so inner page events come
            // back here; the inner pager opens at pageIndex.
            vp.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            WebPagerAdapter adapter = new WebPagerAdapter();

            adapter.setUrls(examData.list.get(position).questionUrl);
            adapter.setListener(this);
            vp.setAdapter(adapter);
            vp.setOnPageChangeListener(new PagerChangeListener(this));
            vp.setCurrentItem(pageIndex);
        } else {
            // Single-picture mode, set by disableViewPager: the inner pager and the image are
            // hidden, and swiping is turned off just below.
            vp.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }

        vp.setSwipeEnabled(showPager);

        webView = (ErrorTipCacheHybridWebView)itemView.findViewById(R.id.live_base_homework_material_webview);
        CacheHybridWebView webV = webView.getWebView();
        // 正常缓存模式
        webV.setCacheStrategy(CacheStrategy.NORMAL);
        // js调用
        webV.setActionListener(new WebActionCallback(this));
        // 页面加载监听
        webView.setListener(this);

        configureWebView(webV);
        // The entry's url goes through LiveCommon.sign before loading. Each retry through
        // NoNetworkClickListener loads it again and applies the settings above again.
        webV.loadUrl(LiveCommon.sign(examData.list.get(position).url));
    }

    // 单题模式
    private String questionId;
    // 待提交标记，保证只实际执行一次
    private boolean submitPending;

    // 单题模式
    public void setSingleQuestionId(String qId) {
        // Arms a one-time submit: submitSingleQuestion sends this id once and clears the flag, and
        // calling this again arms it again.
        questionId = qId;
        submitPending =  true;
    }

    // 图片单题模式
    public void disableViewPager() {
        // Only items bound after this call read the new flag; inner pagers that are already bound
        // keep their state until they are bound again.
        showPager = false;
        notifyDataSetChanged();
    }

    // 提交试卷
    public void submitSingleSubject() {
        // Sent on every call, with no pending flag, but only when a current web view exists,
        // reports isLoading() as true and the exam status is 1. The window.submitSingleSubject&&
        // guard makes the script do nothing on pages without that function, and void(0) keeps the
        // javascript: url from replacing the page.
        ErrorTipCacheHybridWebView currentWeb = getCurrentWebView();
        if (currentWeb != null
                &&  currentWeb.isLoading()) {
            if (examData.status == 1) {
                String url = "javascript:window.submitSingleSubject&&window.submitSingleSubject();void(0);";
                currentWeb.getWebView().loadUrl(url);
            }
        }
    }

    // 提交答案
    public void submitSingleQuestion() {
        // Makes the same checks as submitSingleSubject, plus the pending flag. The flag stays set
        // when a check fails, so the next idle scroll tries again. Example: questionId 12 produces
        // a call to window.singleQuestionSubmit('12'), and then the flag clears.
        if (submitPending) {
            ErrorTipCacheHybridWebView currentWeb = getCurrentWebView();
            if (currentWeb != null
                    &&  currentWeb.isLoading()) {
                if (examData.status == 1) {
                    String url = "javascript:window.singleQuestionSubmit&&window.singleQuestionSubmit('" + questionId
                            + "');void(0);";
                    currentWeb.getWebView().loadUrl(url);
                    submitPending = false;
                }
            }
        }
    }

    /**
     * Looks up currentPosition in viewCache. A cached ErrorTipCacheHybridWebView is returned as it
     * is, and a RelativeLayout item yields its inner web view. A missing entry, a collected view
     * or any other type gives null.
     */
    public ErrorTipCacheHybridWebView getCurrentWebView() {
        WeakReference<View> v = viewCache.get(currentPosition);
        if (v != null) {
            View view = v.get();
            if (view != null) {
                if (view instanceof ErrorTipCacheHybridWebView) {
                    return (ErrorTipCacheHybridWebView) view;
                } else {
                    // 图片模式
                    if (view instanceof RelativeLayout) {
                        return (ErrorTipCacheHybridWebView) view.findViewById(R.id.live_base_homework_material_webview);
                    }
                }

            }
        }
        return null;
    }

    /**
     * Acts on every cached material item, whatever the position. Each one sets networkErrorPending
     * to !hasError, then shows the main view only when hasNetwork is true and hasError is false,
     * and the no-network view otherwise. Example: hasNetwork true and hasError true gives
     * NO_NETWORK_VIEW. hasNetwork starts false, so a result that arrives before any page finishes
     * also shows the no-network view.
     */
    @Override
    public void onLoadResult(boolean hasError, int position) {
        for (int i = 0; i < viewCache.size(); i++) {
            WeakReference<View> w = viewCache.get(viewCache.keyAt(i));
            if (w != null) {
                View v = w.get();
                if (v != null) {
                    if (v instanceof RelativeLayout) {
                        ViewSwitcher s = (ViewSwitcher) v.getTag(R.id.homework_and_final_id);
                        // 记录加载结果
                        networkErrorPending = !hasError;
                        if (s != null) {
                            if (hasNetwork) {
                                // 加载有错误时，显示无网络页以便重试
                                if (!networkErrorPending) {
                                    s.showView(ViewType.NO_NETWORK_VIEW);
                                    continue;
                                }
                                s.showView(ViewType.MAIN_VIEW);
                            } else {
                                s.showView(ViewType.NO_NETWORK_VIEW);
                                continue;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    /**
     * When the last onLoadResult saw no error and the finished page did not fail, every cached
     * material item switches to its main view. In every other case the views are left as they are.
     */
    @Override
    public void onPageFinished(WebView webView, String s) {
        // Network state comes from the web view of the page that finished. onLoadResult reads it.
        hasNetwork = !findItemWebView(webView).isLoadFailed();
        if (networkErrorPending) {
            if (hasNetwork) {
                for (int i = 0; i < viewCache.size(); i++) {
                    WeakReference<View> w = viewCache.get(viewCache.keyAt(i));
                    if (w != null) {
                        View v = w.get();
                        if (v != null) {
                            if (v instanceof RelativeLayout) {
                                ViewSwitcher switcher = (ViewSwitcher) v.getTag(R.id.homework_and_final_id);
                                switcher.showView(ViewType.MAIN_VIEW);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches the finished WebView by identity against the inner web view of each cached material
     * item; plain base-class pages are not searched. With no match, the last bound item's web view
     * is returned instead.
     */
    private ErrorTipCacheHybridWebView findItemWebView(WebView finished) {
        for (int i = 0; i < viewCache.size(); i++) {
            View v = viewCache.valueAt(i).get();
            if (v instanceof RelativeLayout) {
                ErrorTipCacheHybridWebView item = (ErrorTipCacheHybridWebView) v.findViewById(R.id.live_base_homework_material_webview);
                if (item != null && item.getWebView() == finished) {
                    return item;
                }
            }
        }
        return this.webView;
    }

    /**
     * Any received error, from any page, switches every cached material item to its no-network
     * view; the error code and the url are not inspected.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // 无网络
        for (int j = 0; j < viewCache.size(); j++) {
            WeakReference<View> m = viewCache.get(viewCache.keyAt(j));
            if (m != null) {
                View v = m.get();
                if (v != null) {
                    if (v instanceof RelativeLayout) {
                        ViewSwitcher switcher = (ViewSwitcher) v.getTag(R.id.homework_and_final_id);
                        switcher.showView(ViewType.NO_NETWORK_VIEW);
                    }
                }
            }
        }
    }
}
