/*
 * Base fragment that hosts one cached hybrid web view and loads the URL supplied by a subclass
 * through getPageUrl. After initViews has set the view up, the lifecycle callbacks call the page's
 * JavaScript hooks fePageResume and fePagePause. A resume after the first one also reloads a
 * freshly processed URL. reloadPage and fetchLivingData let outside callers reload the page or
 * call its fetchLivingData hook, and both only act once the views exist.
 */
package com.telvonia.flip.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.live.base.LiveWebUtils;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.telvonia.flip.R;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.cache.WebCacheManager.CacheStrategy;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

public abstract class FlippedWebBaseFragment extends LiveBaseFragment {
    public CacheHybridWebView webView;
    private String url;
    private ErrorTipCacheHybridWebView errorTipWebView;
    private boolean hasResumed = false;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getPageUrl is called before the views are set up, so subclasses must answer without
        // relying on view state.
        url = getPageUrl();
        errorTipWebView = (ErrorTipCacheHybridWebView) findView(R.id.error_tip_course_step_webview);
        webView = errorTipWebView.getWebView();
        errorTipWebView.getWebView().getSettings().setTextZoom(100);
        errorTipWebView.getWebView().getSettings().setSavePassword(false);
        webView.setCacheStrategy(CacheStrategy.NORMAL);
        LiveWebUtils.setupWebView((BaseActivity) getActivity(), webView, null);
        // The URL is only loaded when processUrl returns a non-null value.
        url = LiveWebUtils.processUrl(url);
        if (url != null) {
            webView.loadUrl(url);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_course_step_webview_fm;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows initViews, which has already loaded the page, so only later
        // resumes reload it to pick up a new URL.
        if (hasResumed) {
            url = getPageUrl();
            url = LiveWebUtils.processUrl(url);
            webView.loadUrl(url);
        }
        if (!hasResumed) hasResumed = true;
        if (webView != null) {
            // Each JavaScript call is guarded by checks on window and the named function, so pages
            // that do not define a hook ignore it.
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    public abstract String getPageUrl();

    public void reloadPage() {
        url = getPageUrl();
        // Both view references are null until initViews runs, so calling this earlier does
        // nothing.
        if (errorTipWebView != null && webView != null) {
            url = LiveWebUtils.processUrl(url);
            webView.loadUrl(url);
        }
    }

    public void fetchLivingData() {
        url = getPageUrl();
        if (errorTipWebView != null && webView != null) {
            String jsPath = "javascript:if(window&&window.fetchLivingData){window.fetchLivingData()}void(0);";
            LiveLogger.logDebug("call js [ " + jsPath + " ]");
            webView.loadUrl(jsPath);
        }
    }
}
