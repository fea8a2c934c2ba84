/*
 * Turns a homework URL list into pager pages. Items whose hasQuestionUrl is 0 become a single web
 * page built by the parent adapter. The others become a material layout: a web view for the item
 * URL plus a nested pager of sub-question pages. Built pages are kept by position as weak
 * references, and the caller-set currentPosition picks the page that the JavaScript helpers act
 * on. Material pages leave the loading view for the main view only after the material web view and
 * the sub-question pager both report success.
 */
package com.baidu.homework.activity.live.lesson.homework.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.homework.activity.live.lesson.homework.ui.HeightChangeListener;
import com.baidu.homework.activity.live.lesson.homework.ui.PaperDragLinearLayout;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.model.v1.Courseexamgethomeworkurllist;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.switchview.SwitchViewUtil;
import com.baidu.homework.common.ui.widget.ActionListener;
import com.baidu.homework.common.ui.widget.ReturnCallback;
import com.baidu.homework.common.ui.widget.WebPageListener;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.widget.viewpager.ViewPager;
import com.baidu.homework.router.Function;
import com.homework.lib_lessondetail.R;
import com.syronix.cache.WebCacheManager;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.baidu.homework.common.net.model.v1.Courseexamgethomeworkurllist$ListItem;

public class HomeworkMixtureAdapter extends WebPagerAdapter implements LoadListener, WebPageListener {

    /**
     * Used to inflate material layouts, build the state view and show the no-network toast.
     */
    Context context;
    /**
     * Only the state view of the most recently built material page; each page also keeps its own
     * state view in its root view's tag.
     */
    private SwitchViewUtil stateView;
    /**
     * Read each time loadMaterialView runs; once false, later material loads hide the sub-question
     * pager and image and turn off swiping.
     */
    private boolean showMaterial = true;

    private ErrorTipCacheHybridWebView materialWebView;
    private Courseexamgethomeworkurllist homeworkData;
    /**
     * Set by onPageFinished from the material web view's load result; paired with pageLoaded to
     * decide between the main view and the no-network view.
     */
    private boolean webViewLoaded;
    /**
     * Set by onLoadResult from the sub-question pager's load result.
     */
    private boolean pageLoaded;
    /**
     * Weak references so the adapter does not keep destroyed pages alive. A cleared or missing
     * entry makes the lookup helpers return null or skip that page.
     */
    private SparseArray<WeakReference<View>> pageViews = new SparseArray<>();

    private List<String> urls = new ArrayList<>();
    /**
     * One sub-question index shared by every material page. It is restored into a nested pager on
     * each load and updated when that pager's selection changes.
     */
    int subjectPosition;
    private String singleSubjectId;
    /**
     * Stays true until a single-subject submit script has actually been sent, so an attempt that
     * fails its checks is retried on the next idle scroll.
     */
    private boolean pendingSingleSubmit;
    /**
     * Index into pageViews for the page the caller treats as shown; every current-page helper
     * looks up this key.
     */
    private int currentPosition;

    public HomeworkMixtureAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds urls in list order, so a page position is also an index into homeworkData.list.
     * homeworkData and its list must not be null.
     */
    public void setHomeworkData(Courseexamgethomeworkurllist homeworkData) {
        this.homeworkData = homeworkData;
        urls.clear();
        for (Courseexamgethomeworkurllist$ListItem item : this.homeworkData.list) {
            urls.add(item.url);
        }
        // Hands the same list to the parent adapter, which builds the plain web pages.
        setUrls(urls);
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setSubjectPosition(int position) {
        this.subjectPosition = position;
    }

    /**
     * The view is also stored in pageViews under its position, which is how the helpers later find
     * it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Items without sub-questions are plain web pages; the others get a material layout with a sub-question pager
        if (homeworkData.list.get(position).hasQuestionUrl == 0) {
            view = super.createWebView(container, position);
        } else {
            view = createMaterialView(container, position);
        }
        pageViews.put(position, new WeakReference<View>(view));
        return view;
    }

    @Override
    public int getCount() {
        // Equal to homeworkData.list size after setHomeworkData, since urls holds one entry per
        // list item.
        return urls.size();
    }


    /**
     * Builds one material page, puts it on the loading view and starts its loads right away. The
     * retry click runs loadMaterialView again on the same views only while the network is
     * connected.
     */
    private View createMaterialView(ViewGroup container, final int position) {
        final View view = View.inflate(context, R.layout.live_base_homework_material_item, null);

        stateView = new SwitchViewUtil(context, view.findViewById(R.id.pdllyt_live_base_homework_material), new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                if (NetworkUtils.isNetworkConnected()) {
                    loadMaterialView(view, position);
                } else {
                    Toast.makeText(context, R.string.common_no_network, Toast.LENGTH_SHORT).show();
                }
            }
        });
        stateView.setEnabled(false);
        stateView.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);

        loadMaterialView(view, position);

        container.addView(view);
        // The root view's tag under this id holds the page's state view, which the load callbacks
        // read back to switch views. Child views reuse the same id as a first-use flag.
        view.setTag(R.id.homework_and_final_id, stateView);
        return view;
    }

    /**
     * Runs on first build and on every retry, so each listener hookup here is either replaced or
     * guarded by markFirstUse to avoid duplicate listeners.
     */
    private void loadMaterialView(final View view, final int position) {
        final PaperDragLinearLayout dragLayout = (PaperDragLinearLayout) view.findViewById(R.id.pdllyt_live_base_homework_material);
        // The height change listener passes the new height to setMode.
        dragLayout.setListener(new HeightChangeListener() {
            @Override
            public void onHeightChanged(int preHeight, int height) {
                dragLayout.setMode(height);
            }
        });

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.live_base_homework_material_viewpager);
        final ImageView imgView = (ImageView) view.findViewById(R.id.live_base_homework_material_img);
        if (showMaterial) {
            viewPager.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.VISIBLE);

            // The nested pager gets a new adapter on every call with this item's questionUrl list.
            // This adapter is its listener, so the adapter's load result reaches onLoadResult.
            WebPagerAdapter adapter = new WebPagerAdapter();
            adapter.setUrls(homeworkData.list.get(position).questionUrl);
            adapter.setListener(this);
            viewPager.setAdapter(adapter);
            // The page-change listener is added only on the first load of this pager; a retry
            // keeps the earlier listener.
            if (markFirstUse(viewPager)) viewPager.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Any pending single-subject submit is sent when the scroll state becomes idle.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        submitSingleQuestion();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Runs before subjectPosition is updated, so with status 2 or 3 the setFeVideo
                    // script goes to the sub-question being left. For example, moving from page 1
                    // to page 2 resets page 1.
                    resetFeVideo(false);

                    subjectPosition = position;
                }

            });

            // Restores the shared index, so a newly built material page opens on the sub-question
            // last chosen in any material page.
            viewPager.setCurrentItem(subjectPosition);
        } else {
            viewPager.setVisibility(View.GONE);
            imgView.setVisibility(View.GONE);
        }
        // Swiping follows showMaterial in both branches.
        viewPager.setSwipeEnabled(showMaterial);

        // The field points at the material web view that loaded most recently. onPageFinished
        // reads the load state of the page that finished, falling back to this field.
        materialWebView = (ErrorTipCacheHybridWebView) view.findViewById(R.id.live_base_homework_material_webview);
        CacheHybridWebView cacheHybridWebView = materialWebView.getWebView();
        cacheHybridWebView.setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
        // Guarded like the pager listener, so a retry does not register the bridge twice.
        if (markFirstUse(cacheHybridWebView)) cacheHybridWebView.addActionListener(new ActionListener() {
            @Override
            public void onAction(String action, JSONObject data, ReturnCallback callback) {
                // Routes the page's action name through the router to a WebAction. A routing error
                // is printed and the action is dropped.
                Bundle args = new Bundle();
                args.putString("INPUT_ACTION", action);
                WebAction webAction;
                try {
                    webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, args);
                } catch (Exception e) {
                    e.printStackTrace();
                    webAction = null;
                }
                if (webAction != null) {
                    try {
                        // Runs the action against the top activity; a JSONException from it is
                        // only printed.
                        webAction.onAction(LiveCommon.getTopActivity(), data, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        materialWebView.setPageListener(this);
        configureWebView(cacheHybridWebView);
        LiveLogger.debug("HomeworkMixtureAdapter.loadMaterialView url=[" + LiveCommon.sign(homeworkData.list.get(position).url) + "]");
        // The material page loads the item URL after it passes through LiveCommon.sign; that
        // signed string is also what gets logged.
        cacheHybridWebView.loadUrl(LiveCommon.sign(homeworkData.list.get(position).url));
    }

    /**
     * Returns true only the first time it sees a view, by leaving a Boolean.TRUE tag under the
     * shared id.
     */
    private static boolean markFirstUse(View view) {
        if (view.getTag(R.id.homework_and_final_id) != null) {
            return false;
        }
        view.setTag(R.id.homework_and_final_id, Boolean.TRUE);
        return true;
    }

    /**
     * Finds the material page whose web view matches the one that fired the callback. If none
     * matches, for example because the page was collected, it falls back to the last loaded
     * material web view.
     */
    private ErrorTipCacheHybridWebView findMaterialWebView(WebView webView) {
        for (int i = 0; i < pageViews.size(); i++) {
            WeakReference<View> reference = pageViews.valueAt(i);
            View view = reference == null ? null : reference.get();
            if (view instanceof RelativeLayout) {
                ErrorTipCacheHybridWebView candidate = (ErrorTipCacheHybridWebView) view.findViewById(R.id.live_base_homework_material_webview);
                if (candidate != null && candidate.getWebView() == webView) {
                    return candidate;
                }
            }
        }
        return materialWebView;
    }

    /**
     * Only queues the id; submitSingleQuestion sends it once the pager is idle and the current
     * page is ready.
     */
    public void setSingleSubjectId(String id) {
        singleSubjectId = id;
        pendingSingleSubmit = true;
    }

    public void hideMaterialView() {
        showMaterial = false;
        // Only flips the flag and notifies the pager; the hiding itself happens in
        // loadMaterialView when a material page loads.
        notifyDataSetChanged();
    }

    /**
     * Called when the outer pager scrolls. It acts only on a current page whose web view has
     * loaded, then resets the video on the current sub-question of a material page.
     */
    public void onMainPageScroll() {
        LiveLogger.debug("HomeworkMixtureAdapter.onMainPageScroll status=[" + homeworkData.status + "]");
        ErrorTipCacheHybridWebView webView = getCurrentWebView();
        if (webView != null && webView.isLoaded()) {
            onPauseAudio(webView);

            // Only status 1 asks the page to submit its single subject.
            if (homeworkData.status == 1) {
                webView.getWebView().loadUrl("javascript:window.submitSingleSubject&&window.submitSingleSubject();void(0);");
            }
        }

        resetFeVideo(true);
    }

    /**
     * With status 2 or 3 it pauses audio and resets video in the given web view; any other status
     * does nothing.
     */
    public void onPauseAudio(ErrorTipCacheHybridWebView webView) {
        LiveLogger.debug("HomeworkMixtureAdapter.onPauseAudio status=[" + homeworkData.status + "]");
        if (homeworkData.status == 2 || homeworkData.status == 3) {
            webView.getWebView().loadUrl("javascript:window.audioPause&&window.audioPause();void(0);");
            webView.getWebView().loadUrl("javascript:window.setFeVideo && window.setFeVideo();void(0);");
        }
    }

    /**
     * The quote escaping keeps the id inside the JavaScript string; for example, ab'c is sent as
     * 'ab\'c'.
     */
    public void submitSingleQuestion() {
        if (pendingSingleSubmit) {
            ErrorTipCacheHybridWebView webView = getCurrentWebView();
            if (webView != null && webView.isLoaded() && homeworkData.status == 1) {
                // Escape the id so it stays inside the JavaScript string literal
                String subjectId = singleSubjectId == null ? null : singleSubjectId.replace("\\", "\\\\").replace("'", "\\'");
                webView.getWebView().loadUrl("javascript:window.singleQuestionSubmit&&window.singleQuestionSubmit('" + subjectId + "');void(0);");
                pendingSingleSubmit = false;
            }
        }

        // The video reset runs whether or not a submit was sent.
        resetFeVideo(true);
    }

    /**
     * The flag picks the sub-question index: true uses the nested pager's current item, false uses
     * subjectPosition.
     */
    public void resetFeVideo(boolean isMaterialWebView) {
        if (homeworkData.status == 2 || homeworkData.status == 3) {
            ErrorTipCacheHybridWebView webView = getReadingWebView(isMaterialWebView);
            if (webView != null) {
                webView.getWebView().loadUrl("javascript:window.setFeVideo && window.setFeVideo();void(0);");
            }
        }
    }

    /**
     * For a plain page it returns the page itself; for a material page it returns the material web
     * view. It returns null when the current page is missing or collected.
     */
    public ErrorTipCacheHybridWebView getCurrentWebView() {
        ErrorTipCacheHybridWebView webView = null;
        WeakReference<View> reference = pageViews.get(currentPosition);
        if (reference != null) {
            View view = reference.get();
            if (view != null) {
                if (view instanceof ErrorTipCacheHybridWebView) {
                    webView = (ErrorTipCacheHybridWebView) view;
                } else if (view instanceof RelativeLayout) {
                    webView = (ErrorTipCacheHybridWebView) view.findViewById(R.id.live_base_homework_material_webview);
                }
            }
        }

        return webView;
    }

    /**
     * Unlike getCurrentWebView, a material page here yields the current sub-question web view
     * rather than the material web view.
     */
    public ErrorTipCacheHybridWebView getErrorHybridWebView() {
        ErrorTipCacheHybridWebView webView = null;
        WeakReference<View> reference = pageViews.get(currentPosition);
        if (reference != null) {
            View view = reference.get();
            if (view != null) {
                if (view instanceof ErrorTipCacheHybridWebView) {
                    LiveLogger.info("homework getErrorHybridWebView 普通题webView....");
                    webView = (ErrorTipCacheHybridWebView) view;
                } else if (view instanceof RelativeLayout) {
                    LiveLogger.info("homework getErrorHybridWebView 阅读题....");
                    webView = getReadingWebView(true);
                }
            }
        }

        return webView;
    }

    /**
     * Returns null for plain pages and missing pages; for a material page it asks the nested
     * pager's adapter for the sub-question web view.
     */
    public ErrorTipCacheHybridWebView getReadingWebView(boolean isMaterialWebView) {
        ErrorTipCacheHybridWebView webView = null;
        WeakReference<View> reference = pageViews.get(currentPosition);
        if (reference != null) {
            View view = reference.get();
            if (view instanceof RelativeLayout) {

                LiveLogger.info("homework 获取阅读题当前小题WebView....mSubjectPosition: " + subjectPosition);

                ViewPager viewPager = (ViewPager) view.findViewById(R.id.live_base_homework_material_viewpager);
                WebPagerAdapter webPagerAdapter = (WebPagerAdapter) viewPager.getAdapter();
                if (webPagerAdapter != null) {
                    // The two indexes differ only while the nested pager's selection has not yet
                    // been copied into subjectPosition, or when another material page changed the
                    // shared index.
                    webView = webPagerAdapter.getWebView((isMaterialWebView) ? viewPager.getCurrentItem() : subjectPosition);
                }
            }
        }

        return webView;
    }

    /**
     * Makes the material frame visible on the current page; plain pages and missing pages are left
     * alone.
     */
    public void showMaterialLayout() {
        WeakReference<View> reference = pageViews.get(currentPosition);
        if (reference != null) {
            View view = reference.get();
            if (view != null) {
                if (view instanceof RelativeLayout) {
                    FrameLayout flytMaterial = (FrameLayout) view.findViewById(R.id.flyt_live_base_homework_material);
                    flytMaterial.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap icon) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        LiveLogger.debug("HomeworkMixtureAdapter.onPageFinished url=[" + url + "]");
        // Reads the material web view of the page that just finished.
        webViewLoaded = !findMaterialWebView(webView).isLoadFailed();
        // The main view is shown only when onLoadResult has already reported success. Otherwise
        // this waits for that callback, which checks both flags again.
        if (pageLoaded && webViewLoaded) {
            // Every live material page is switched, not only the one that finished.
            for (int i = 0; i < pageViews.size(); i++) {
                WeakReference<View> reference = pageViews.get(pageViews.keyAt(i));
                if (reference != null) {
                    View view = reference.get();
                    if (view != null) {
                        if (view instanceof RelativeLayout) {
                            SwitchViewUtil stateView = (SwitchViewUtil) view.getTag(R.id.homework_and_final_id);
                            if (stateView != null) {
                                stateView.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        LiveLogger.debug("HomeworkMixtureAdapter.onReceivedError url=[" + failingUrl + "] description=[" + description + "]");
        // Any web view error puts every live material page on the no-network view, whose click
        // retries the load.
        for (int i = 0; i < pageViews.size(); i++) {
            WeakReference<View> reference = pageViews.get(pageViews.keyAt(i));
            if (reference != null) {
                View view = reference.get();
                if (view != null) {
                    if (view instanceof RelativeLayout) {
                        SwitchViewUtil stateView = (SwitchViewUtil) view.getTag(R.id.homework_and_final_id);
                        stateView.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                    }
                }
            }
        }
    }

    /**
     * Receives the sub-question pager's load result and sets the view of every live material page
     * from both load flags.
     */
    @Override
    public void onLoadResult(boolean isLoadError, int errorCode) {
        LiveLogger.debug("HomeworkMixtureAdapter.onPageFinish isLoadError=[" + isLoadError + "]");
        for (int i = 0; i < pageViews.size(); i++) {
            WeakReference<View> reference = pageViews.get(pageViews.keyAt(i));
            if (reference != null) {
                View view = reference.get();
                if (view != null) {
                    if (view instanceof RelativeLayout) {
                        SwitchViewUtil stateView = (SwitchViewUtil) view.getTag(R.id.homework_and_final_id);
                        // Set inside the loop, so with no live material page pageLoaded keeps its
                        // earlier value.
                        pageLoaded = !isLoadError;
                        if (stateView != null) {
                            // Unless both loads succeeded, the page shows the no-network view.
                            if (webViewLoaded && pageLoaded) {
                                stateView.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                            } else {
                                stateView.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
                            }
                        }
                    }
                }
            }
        }
    }
}
