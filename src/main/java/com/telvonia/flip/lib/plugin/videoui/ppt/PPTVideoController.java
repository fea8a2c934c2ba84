/*
 * Manages a web view that shows a player page inside a container taken from the activity layout.
 * The container is looked up and resized once at construction. loadUrl creates and configures the
 * web view on first use, adds it to the container and loads the URL. destroyWebView and clear
 * detach and release it, so the next loadUrl builds a fresh one. The web view reports touch-downs
 * to the PPTTouchListener and routes page JS actions to WebAction objects resolved through the
 * activity's router.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.base.ActivityRef;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.router.Function;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.util.Dimension;
import com.telvonia.flip.lib.util.LayoutSizes;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.cache.WebCacheManager;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class PPTVideoController extends ActivityRef<com.baidu.homework.livecommon.base.IPresenter> {
    /**
     * Found once in the constructor; stays null if the activity was already gone then.
     */
    FrameLayout container;
    PPTTouchListener touchListener;

    private CacheHybridWebView webView;
    public PPTVideoController(LiveBaseActivity activity, PPTTouchListener touchListener) {
        super(activity);
        this.touchListener = touchListener;
        initContainer();
    }

    private void initContainer() {
        Activity activity = this.activity.get();
        if(activity != null) {
            container = (FrameLayout) activity.findViewById(R.id.fl_video_player_containner);
            applyLayoutSize(container, LayoutSizes.getContentSize());
        }
    }

    private void applyLayoutSize(View view, Dimension layoutSize) {
        // Changes the view's existing LayoutParams in place, so the view must already have them
        // from its layout.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = layoutSize.getWidth();
        layoutParams.width = layoutSize.getHeight();
        view.setLayoutParams(layoutParams);
    }

    public void loadUrl(String url) {
        LiveBaseActivity activity = this.activity.get();
        if(activity != null) {
            // A web view is created only when none exists; later calls reuse it and just replace
            // the loaded page.
            if (webView == null) {
                webView = new CacheHybridWebView(activity);
                configureWebView(webView, activity);

                container.addView(webView);

            }
            webView.loadUrl(url);
        }
    }

    public CacheHybridWebView getWebView() {
        return webView;
    }

    public void destroyWebView() {
        if (webView != null) {
            // The view is hidden, detached, released and nulled, so getWebView returns null until
            // the next loadUrl.
            webView.setVisibility(View.GONE);
            container.removeView(webView);
            webView.release();
            webView = null;
        }
    }

    @Override
    public void clear() {
        // Unlike destroyWebView, this runs the superclass clear first and does not hide the view
        // before detaching it.
        super.clear();
        if (webView != null) {
            container.removeView(webView);
            webView.release();
            webView = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void configureWebView(CacheHybridWebView webView, final LiveBaseActivity baseActivity) {
        if (webView == null || baseActivity == null)
            return;

        webView.setCacheStrategy(WebCacheManager.CacheStrategy.NO_CACHE);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the start of a touch notifies the listener. Returning false leaves the
                // event to the web view, so the page still scrolls and clicks.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (touchListener != null) {
                        touchListener.onPptTouched();
                    }
                }
                return false;
            }
        });

        webView.setJsActionListener(new JsActionListener() {
            @Override
            public void onAction(String actionName, JSONObject data, JsCallback callback) {
                // The action name is passed under INPUT_ACTION to the WEBACTIONMANAGER route. If
                // routing throws, the error is logged and the action stays null, so nothing runs.
                // Otherwise the action is registered as pending with the activity before it runs,
                // and null data is replaced by an empty object.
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

    }
}
