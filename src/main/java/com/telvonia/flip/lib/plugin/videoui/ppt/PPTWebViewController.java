/*
 * Builds the main PPT view from a layout, configures the web view inside its error-tip holder and
 * loads a local iframe page into it. The constructor inflates and configures the view. loadIframe
 * must then be called to load content, and clear releases the web view and empties both
 * containers. Page JavaScript reaches native code in two ways: JS actions routed to WebAction
 * objects through the activity's router, and the JsBridge registered as js_bridge_interface, which
 * forwards to callInterface.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.homework.activity.web.actions.HxWebViewCallInterface;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.livecommon.base.ActivityRef;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.cache.WebCacheManager;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class PPTWebViewController extends ActivityRef<com.baidu.homework.livecommon.base.IPresenter> {
    private ViewGroup rootView;
    private ErrorTipCacheHybridWebView webViewHolder;
    /**
     * Package-private so that JsBridge can read it; when it is null, bridge calls from the page
     * are ignored.
     */
    HxWebViewCallInterface callInterface;
    public PPTWebViewController(LiveBaseActivity activity, HxWebViewCallInterface callInterface) {
        super(activity);
        this.callInterface = callInterface;
        initViews();
    }

    private void initViews() {
        Activity act = activity.get();
        if(act != null) {
            // Inflated without a parent, so the view is not attached anywhere until a caller
            // places getRootView, as PPTPlugin.getView does.
            rootView = (ViewGroup) LayoutInflater.from(act).inflate(R.layout.hx_live_ppt_view, null);
            webViewHolder = (ErrorTipCacheHybridWebView) rootView.findViewById(R.id.hx_live_ppt_web);
            configureWebView(webViewHolder.getWebView(), (LiveBaseActivity) act);
        }
    }


    private void configureWebView(CacheHybridWebView webView, final LiveBaseActivity baseActivity) {
        if (webView == null || baseActivity == null)
            return;

        webView.setCacheStrategy(WebCacheManager.CacheStrategy.NO_CACHE);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Routes an action the same way as PPTVideoController: resolve it by name, register it as
        // pending, then run it with non-null data.
        webView.setJsActionListener(new JsActionListener() {
            @Override
            public void onAction(String actionName, JSONObject data, JsCallback callback) {
                final Bundle input = new Bundle();
                input.putString("INPUT_ACTION", actionName);
                WebAction action = null;
                try {
                    action = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, input);
                } catch (Exception e) {
                    LiveLogger.logError(e.getMessage(), e);
                }
                if (action != null) {
                    try {
                        baseActivity.addPendingWebAction(action);
                        action.onAction(baseActivity, data == null ? new JSONObject() : data, callback);
                    } catch (JSONException e) {
                        LiveLogger.logError(e.getMessage(), e);
                    }
                }
            }
        });
        // The bridge keeps a reference to this controller and reads callInterface at each call, so
        // changes to that field take effect immediately.
        webView.addJavascriptInterface(new JsBridge(this), "js_bridge_interface");
        // Load errors are only logged; page start and finish events are ignored.
        webView.setPageStatusListener(new PageStatusListener() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LiveLogger.logInfo("onReceivedError" + errorCode + " " + description + " " + failingUrl);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

        });
    }



    public void loadIframe(int ppt_state) {
        CacheHybridWebView webView = webViewHolder.getWebView();
        if (webView == null) {
            LiveLogger.logDebug("PPT errorTipWebView is null return");
            return;
        }
        // A fixed 100% text zoom stops the system font-size setting from scaling the page's text.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setSavePassword(false);

        String iFrameUrl = DownLoadPaths.getIFrameResourcesPath();
        File iframe = new File(iFrameUrl);
        if (!iframe.exists()) {
            ToastUtil.show("iframe资源不存在");
        } else {
            LiveLogger.logInfo("PPT errorTipWebView iFrameUrl [" + iFrameUrl + "]");
            iFrameUrl = "file://" + iFrameUrl;
            webView.loadCachedUrl(iFrameUrl);
        }

    }

    public CacheHybridWebView getWebView() {
        // Null-safe, so after clear it returns null instead of throwing.
        return webViewHolder == null ? null : webViewHolder.getWebView();
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void clear() {
        super.clear();
        // The web view is released before the holder's children are removed. After this,
        // getWebView and getRootView both return null.
        if(webViewHolder != null) {
            CacheHybridWebView webView = webViewHolder.getWebView();
            if(webView != null) {
                webView.release();
            }
            webViewHolder.removeAllViews();
            webViewHolder = null;
        }
        if(rootView != null) {
            rootView.clearAnimation();
            rootView.removeAllViews();
            rootView = null;
        }
    }
}
