/*
 * Opens H5 pages as overlays on the activity's content view. show and showByData check and parse
 * the input and call showPage. showPage finds or creates the page's PluginConfig in the shared
 * map, inflates its layout once, attaches it, picks a cache strategy from the url, wires load,
 * error and JS action listeners to the web view, marks the page current and starts loading. Load
 * outcomes go to the WebLoadResultHelper, stat events and any set listeners, and JS actions go to
 * WebActionHelper.
 */
package com.syronix.plugin.h5;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.syronix.util.AppStateUtils;
import com.syronix.log.Logger;
import com.syronix.cache.WebCacheManager;
import com.syronix.common.AppConfig;
import com.syronix.plugin.PluginConfig;
import com.syronix.plugin.PluginConfigTask;
import com.syronix.plugin.PluginController;
import com.syronix.plugin.R;
import com.syronix.plugin.action.WebActionHelper;
import com.syronix.plugin.bridge.JsBridgeHandler;
import com.syronix.plugin.util.PluginDataParser;
import com.syronix.plugin.util.PluginUtils;
import com.syronix.plugin.util.UriParamUtils;
import com.syronix.plugin.util.WebLoadResultHelper;
import com.syronix.plugin.data.H5PluginData;
import com.syronix.plugin.listener.EmptyListener;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.EmptyWebViewListener;
import com.syronix.widget.WebErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class ShowH5PluginImpl extends BaseH5Plugin {

    /**
     * Notified of parse failures, load requests, finished loads and IO errors whenever they are
     * set.
     */
    JsBridgeHandler showListener;
    EmptyListener reporter;

    WebLoadResultHelper tracker;
    WebActionHelper actionHelper;
    /**
     * Read once at construction and sent as uid with every stat event.
     */
    long userId;

    /**
     * The state must not be null here, since its callback is read directly; both helpers get that
     * callback as their listener.
     */
    public ShowH5PluginImpl(PluginController controller, H5PluginState state) {
        super(state);
        tracker = new WebLoadResultHelper(state.callback);
        actionHelper = new WebActionHelper(state.callback, controller);
        userId = AppConfig.getInstance().getUid();
    }

    /**
     * Nothing is shown without a live activity, a model, an h5Data string that parses as a JSON
     * object, and a non-empty url; the parsed object itself is not passed on.
     */
    public void show(H5PluginData lcsModel) {
        Logger.log("h5plugin: ShowH5PluginImpl.show model=["
                + lcsModel + "]");
        if (getActivity() == null || lcsModel == null) {
            return;
        }

        JSONObject data = null;
        try {
            data = new JSONObject(lcsModel.h5Data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data == null) {
            return;
        }

        String url = lcsModel.url;
        int pid = lcsModel.pid;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // isCreate is true, so an already open page with the same url and id is closed and
        // replaced.
        showPage(state.getActivity(), url, pid, lcsModel, true);

    }

    /**
     * Only models with opType 1 are shown; other types are parsed and dropped. A parse failure is
     * reported to the listeners with an empty url and the exception message.
     */
    public void showByData(String data) {
        Logger.log("h5plugin: ShowH5PluginImpl.showByWholeConstructor"
                + " data=[" + data + "]");
        if (TextUtils.isEmpty(data) || getActivity() == null) {
            return;
        }

        try {
            H5PluginData h5PluginData = PluginDataParser.parse(data);
            if (h5PluginData.opType == 1) {
                show(h5PluginData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (showListener != null) {
                showListener.onMessage("", e.getMessage());
            }
            if (reporter != null) {
                reporter.onMessage("", e.getMessage());
            }
        }
    }

    /**
     * Builds a model for callers that give only url and id: opType 1 and h5Data
     * {"webBundleData":{"url":<resolved url>,"pid":id}}, while the url field keeps the value
     * passed in.
     */
    private H5PluginData buildModel(String url, int id) throws JSONException {
        String baseurl = resolveUrl(url);
        H5PluginData lcsModel = new H5PluginData();
        lcsModel.url = url;
        lcsModel.pid = id;
        lcsModel.opType = 1;
        JSONObject obj = new JSONObject();
        JSONObject webBundle = new JSONObject();
        webBundle.put("url", baseurl);
        webBundle.put("pid", id);
        obj.put("webBundleData", webBundle);
        lcsModel.h5Data = obj.toString();
        return lcsModel;
    }

    private String resolveUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return AppConfig.getBaseUrl() + url;
        }
        return url;
    }

    /**
     * isCreate true always starts a fresh PluginConfig; false reuses the stored one with its views
     * and creates one only when none is stored.
     */
    public void showPage(final Activity activity, final String url, int id, final H5PluginData lcsModel, boolean isCreate) {
        Logger.log("h5plugin: ShowH5PluginImpl.show url=["
                + url + "] pid=[" + id + "] lcsModel=["
                + lcsModel + "] hide=[" + isCreate + "]");
        final String baseurl = resolveUrl(url);
        PluginConfig h5PluginConfig;
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        h5PluginConfig = getWebViewMap().get(PluginUtils.buildKey(baseurl, id));
        // When the state was built by H5PluginManager the callback is the manager, so this closes
        // the old page through HideH5PluginImpl.onPlugin, which also removes it from the map; the
        // new entry put below then sits at the end of the map.
        if (h5PluginConfig != null && isCreate && getCallback() != null) {
            getCallback().onPlugin(h5PluginConfig);
        }

        if (isCreate) {
            h5PluginConfig = new PluginConfig();
            getWebViewMap().put(PluginUtils.buildKey(baseurl, id), h5PluginConfig);
        } else {
            //当H5页面被清理的时候，这里是空的，需要新建一个对象
            if (h5PluginConfig == null) {
                h5PluginConfig = new PluginConfig();
                getWebViewMap().put(PluginUtils.buildKey(baseurl, id), h5PluginConfig);
            }
        }


        // A null model is rebuilt from the resolved url, and if that fails an empty model is
        // stored.
        H5PluginData tempModel = lcsModel;
        if (tempModel == null) {
            try {
                tempModel = buildModel(baseurl, id);
            } catch (JSONException e) {
                tempModel = new H5PluginData();
            }
        }

        h5PluginConfig.url = baseurl;
        h5PluginConfig.id = id;
        h5PluginConfig.lcsModel = tempModel;
        h5PluginConfig.activity = activity;

        // The layout is inflated once per config; a reused config keeps its views, including its
        // web view.
        if (h5PluginConfig.contentView == null) {
            h5PluginConfig.contentView =
                    (ViewGroup) View.inflate(activity, R.layout.h5plugin_webview, null);
            h5PluginConfig.parentView = (ViewGroup) h5PluginConfig.contentView.findViewById(R.id.web_container);
            h5PluginConfig.containerView = (ViewGroup) h5PluginConfig.contentView.findViewById(R.id.web_error_container);
            // The tag is read back in onPageFinished from the web view's parent to find this
            // config.
            h5PluginConfig.parentView.setTag(h5PluginConfig);
            h5PluginConfig.webView = (CacheHybridWebView) h5PluginConfig.contentView.findViewById(R.id.web);
            h5PluginConfig.loadingView = h5PluginConfig.contentView.findViewById(R.id.web_loading);
        }
        // A view can have only one parent, so it is detached from any earlier parent before being
        // added to the content view.
        if (h5PluginConfig.contentView.getParent() != null) {
            ViewGroup parentView = (ViewGroup) h5PluginConfig.contentView.getParent();
            parentView.removeView(h5PluginConfig.contentView);
        }
        // Stores the result of AppStateUtils.isBackground at the moment the page is shown.
        h5PluginConfig.paused = AppStateUtils.isBackground(activity);
        Logger.log("ShowH5Plugin.show onBackground=[" + h5PluginConfig.paused + "]");
        // A new remove task is made on every show; HideH5PluginImpl posts it for delayed closes
        // and cancels it when closing.
        h5PluginConfig.removeTask =
                new PluginConfigTask(getCallback(), h5PluginConfig, getHandler());
        PluginUtils.scheduleAutoClose(h5PluginConfig, getHandler());

        decorView.addView(h5PluginConfig.contentView);

        // Runs after addView, so the content view already has its parent when the layout is
        // applied.
        PluginUtils.applyLayout(h5PluginConfig);

        final CacheHybridWebView pluginWebView =
                (CacheHybridWebView) h5PluginConfig.contentView.findViewById(R.id.web);
        // Fully transparent, so the activity shows through where the page draws nothing.
        pluginWebView.setBackgroundColor(Color.TRANSPARENT);

        // A cacheStrategy query value of 1 selects NORMAL, 2 selects NO_CACHE, and anything else,
        // including the fallback 0 passed here, selects FORCE; a url ending in ?cacheStrategy=2
        // loads without cache.
        int strategy = UriParamUtils.getQueryInt(baseurl,
                "cacheStrategy", 0);
        if (strategy == 1) {
            pluginWebView.setCacheStrategy(
                    WebCacheManager.CacheStrategy.NORMAL);
        } else if (strategy == 2) {
            pluginWebView.setCacheStrategy(
                    WebCacheManager.CacheStrategy.NO_CACHE);
        } else {
            pluginWebView.setCacheStrategy(
                    WebCacheManager.CacheStrategy.FORCE);
        }

        // Failure events carry url, the value passed to showPage before resolving, while the
        // success event carries pageUrl as reported by the web view.
        pluginWebView.setPageStatusListener(new HybridWebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.log("h5plugin: ShowH5PluginImpl.onReceivedError errorCode=" + errorCode +
                        ",description=" + description + ", failingUrl=" + failingUrl);
                StatManager.trackEventWithParams(
                        "H5_PAGE_LOAD_FAILURE", "url", url,
                        "reason", "on received error", "uid", (userId + ""));
                //判定加载页面失败
                if (tracker != null) {
                    tracker.onPageError(pluginWebView);
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                Logger.log("h5plugin: ShowH5PluginImpl.onPageFinished url=" + pageUrl);
                super.onPageFinished(view, pageUrl);
                // The config is found through the parent's tag instead of being captured, so a
                // detached web view yields a null config and a pid of 0.
                PluginConfig config = null;
                if (pluginWebView.getParent() != null) {
                    View parentView = (View) pluginWebView.getParent();
                    config = (PluginConfig) parentView.getTag();
                }
                int pid = config == null ? 0 : config.id;
                if (config != null) {
                    // From here on H5LifeCycleImpl forwards lifecycle events to this page.
                    config.resumed = true;
                }
                StatManager.trackEventWithParams(
                        "LIVE_H5PAGE_SHOW_SUNCESS",
                        "pageUrl", pageUrl,
                        "uid", (userId + ""),
                        "pid", (pid + ""));
                if (showListener != null) {
                    showListener.onResponse(config);
                }
                // Page content is shown only when no error was flagged for this load.
                if (!receivedError && tracker != null) {
                    //页面正常加载完成
                    tracker.showPageContent(pluginWebView);
                }
                if (reporter != null) {
                    reporter.onResponse(config);
                }
            }
        });

        // Handles resource errors reported with request and error objects, logging the same
        // failure event as onReceivedError above.
        pluginWebView.setReceivedErrorListener(new WebErrorListener() {
            @Override
            public void onReceiveError(WebView webView,
                                       WebResourceRequest request, WebResourceError error) {
                Logger.log("h5plugin: ShowH5PluginImpl.onReceivedError ,"
                        + "error=" + error.toString());
                StatManager.trackEventWithParams(
                        "H5_PAGE_LOAD_FAILURE", "url", url,
                        "reason", "on received error", "uid", (userId + ""));
                //判定加载页面失败
                if (tracker != null) {
                    tracker.onPageError(pluginWebView);
                }
            }
        });

        // IO errors during loading go to the listeners with the failing url and message, and then
        // mark the load as failed.
        pluginWebView.setIoErrorListener(new EmptyWebViewListener() {
            @Override
            public void onIoError(WebView view, final IOException e, final String failingUrl) {
                Logger.log("h5plugin: ShowH5PluginImpl.onError"
                        + " url=" + failingUrl + ",error=" + e.getMessage());
                if (showListener != null) {
                    showListener.onMessage(failingUrl, e.getMessage());
                }
                if (reporter != null) {
                    reporter.onMessage(failingUrl, e.getMessage());
                }
                Logger.log("页面打开失败 " + (e == null ? "HTTP ERROR" : e.getMessage()));
                //判定加载页面失败
                if (tracker != null) {
                    tracker.onPageError(pluginWebView);
                }
            }
        });

        // Every JS bridge action from the page goes to WebActionHelper together with the web view
        // and the JS callback for the reply.
        pluginWebView.setActionListener(new JsActionListener() {
            @Override
            public void onAction(String action, JSONObject param, JsCallback callback) {
                Logger.log(("h5plugin: ShowH5PluginImpl.onAction onAction=" + action) +
                        ",param=" + (param == null ? "null" : param.toString()));
                actionHelper.dispatch(pluginWebView,
                        action, param, callback);
            }
        });

        // Made current before loading starts, so HideH5PluginImpl treats it as current even while
        // it is still loading.
        setCurrentConfig(h5PluginConfig);

        configureWebSettings(pluginWebView);

        pluginWebView.setOnTouchListener(new PluginTouchListener(pluginWebView));

        // Listeners hear onRequest only after loading has been started.
        pluginWebView.loadUrl(baseurl);

        if (showListener != null) {
            showListener.onRequest(h5PluginConfig);
        }
        if (reporter != null) {
            reporter.onRequest(h5PluginConfig);
        }

    }


    /**
     * Enables JavaScript and DOM storage, keeps page and text scale at 100 percent with a wide
     * viewport, and allows pinch zoom while hiding the on-screen zoom buttons.
     */
    private void configureWebSettings(WebView webview) {
        WebSettings setting = webview.getSettings();
        setting.setLoadWithOverviewMode(false);
        setting.setSaveFormData(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setAppCacheEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setUseWideViewPort(true);
        webview.setInitialScale(100);
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setDomStorageEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed content compatibility mode exists only from Lollipop onwards, so older devices
        // keep their default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Remote debugging of web contents is turned on only for debuggable builds on KitKat and
        // later; the call is static and applies to every WebView in the app process.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (webview.getContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setting.setTextZoom(100);
    }
}
