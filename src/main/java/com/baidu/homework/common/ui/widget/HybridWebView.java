/*
 * Sets up a WebView for the app's pages: init enables JavaScript and DOM storage, registers the
 * view itself as the bridge object, and installs its own client, chrome client and download
 * listener. Page events go from the nested Client into the view's package-level methods, which set
 * the HybridWebViewClient error flags. They then forward each event first to the client stored by
 * setWebViewClient and then to the page status listener. URL overrides and request interception
 * ask TaskRunner first and fall back to the stored client. A file chooser request keeps its
 * callback until handleActivityResult answers it.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.TaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's web view with the H5 bridge. A page calls native code with
 * window.HybridWebView.callNativeAction(action, paramsJson); the call goes to the JsActionListener
 * (and to each added one) with the params as a JSONObject and a JsCallback that answers the page
 * through its function ACTIONCallback. Params that are not a JSON object are logged and the call
 * is dropped. After release() (the screen is destroyed) calls and answers are dropped.
 */
public class HybridWebView extends WebView implements UrlHandler {
    /**
     * Only a result with this code is taken by handleActivityResult as the file chooser's answer.
     */
    public static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Name of the page's global bridge object; release removes the interface under the same name.
     */
    public static final String BRIDGE_NAME = "HybridWebView";

    /**
     * Primary listener, called before the added ones on each bridge call; setActionListener and
     * setJsActionListener both replace it.
     */
    JsActionListener jsActionListener;
    List<JsActionListener> actionListeners = new ArrayList<JsActionListener>();
    PageStatusListener pageStatusListener;
    /**
     * Stored only, never installed on the WebView; it receives just what Client forwards to it.
     */
    WebViewClient webViewClient;
    OnScrollChangedListener scrollChangedListener;
    List<WebAction> webActions = new ArrayList<WebAction>();
    List<String> blockedUrlPatterns = new ArrayList<String>();
    /**
     * Pending file chooser answer, held from onShowFileChooser until handleActivityResult delivers
     * and clears it.
     */
    ValueCallback<Uri[]> fileCallback;
    /**
     * URL of the most recent onPageStarted.
     */
    String pageUrl;
    boolean domainCheckEnabled;
    boolean unknownDomainFound;
    /**
     * Set by release and never cleared, so a released view drops bridge calls and answers for
     * good.
     */
    boolean released;

    public HybridWebView(Context context) {
        super(context);
        this.init(context);
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Because the view itself is the bridge object, only its @JavascriptInterface method,
        // callNativeAction, is reachable from the page.
        this.addJavascriptInterface(this, BRIDGE_NAME);
        // super is required here, since the overridden setWebViewClient only stores the client and
        // would leave Client uninstalled.
        super.setWebViewClient(this.createClient());
        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                HybridWebView.this.fileCallback = filePathCallback;
                // The return value tells WebView whether the chooser was taken over; the stored
                // callback is answered later in handleActivityResult.
                return TaskRunner.openCameraForResult(HybridWebView.this, HybridWebView.this.getUrl());
            }
        });
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                TaskRunner.onDownloadStart(HybridWebView.this, url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
        // Only a ZybBaseActivity context registers the view; other contexts skip this.
        if (context instanceof ZybBaseActivity) {
            ((ZybBaseActivity) context).addWebView(this);
        }
    }

    /**
     * The client that the view installs on itself; CacheHybridWebView's adds the cache.
     */
    protected WebViewClient createClient() {
        // Called from init during construction, so an override runs before the subclass's own
        // field initializers.
        return new Client();
    }

    /**
     * The bridge entry of the page (see the class comment); runs on the main thread.
     */
    @JavascriptInterface
    public void callNativeAction(final String action, final String params) {
        // JavaScript calls arrive on a WebView background thread; the call re-posts itself to the
        // main thread and returns, so listeners run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.post(new Runnable() {
                @Override
                public void run() {
                    HybridWebView.this.callNativeAction(action, params);
                }
            });
            return;
        }
        // Checked after the thread hop, so a release between posting and running still drops the
        // call.
        if (this.released || TextUtils.isEmpty(action)) {
            return;
        }
        JSONObject json;
        try {
            // Null or empty params become an empty object, so callNativeAction("getInfo", null)
            // hands listeners {} and never a null JSONObject.
            json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            Log.w("HybridWebView", "bad params of " + action + ": " + params);
            return;
        }
        // One callback serves every listener of this call; for action "login" it answers through
        // the page function loginCallback, so each listener that answers calls it again.
        JsCallback callback = new JsCallback(action + "Callback", this);
        if (this.jsActionListener != null) {
            this.jsActionListener.onAction(action, json, callback);
        }
        // Iterates over a copy, so a listener that adds another listener during onAction does not
        // disturb the loop; an added listener is first called on the next bridge call.
        for (JsActionListener listener : new ArrayList<JsActionListener>(this.actionListeners)) {
            listener.onAction(action, json, callback);
        }
    }

    public void setJsActionListener(JsActionListener listener) {
        this.jsActionListener = listener;
    }

    public void setActionListener(JsActionListener listener) {
        this.setJsActionListener(listener);
    }

    public void addActionListener(JsActionListener listener) {
        this.actionListeners.add(listener);
    }

    public void setPageStatusListener(PageStatusListener listener) {
        this.pageStatusListener = listener;
    }

    public void setPageListener(PageStatusListener listener) {
        this.setPageStatusListener(listener);
    }

    public void setWebClientListener(PageStatusListener listener) {
        this.setPageStatusListener(listener);
    }

    public void setPageLoadListener(PageStatusListener listener) {
        this.setPageStatusListener(listener);
    }

    /**
     * A client given here becomes the page listener, not the stored WebViewClient, so it gets page
     * events but is not asked about URL overrides or interception.
     */
    public void setHybridWebViewClient(HybridWebViewClient client) {
        this.setPageStatusListener(client);
    }

    /**
     * The client gets each page event after the view's own handling; the bridge stays.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Client reads this field on every event, so a replacement takes effect from the next
        // event.
        this.webViewClient = client;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        this.setOnScrollChangedListener(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollChangedListener != null) {
            this.scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setJsEnabled(boolean enabled) {
        this.getSettings().setJavaScriptEnabled(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        this.getSettings().setDomStorageEnabled(enabled);
    }

    public void setCacheEnabled(boolean enabled) {
        // false forces LOAD_NO_CACHE, and true restores LOAD_DEFAULT.
        this.getSettings().setCacheMode(enabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    /**
     * The actions of this page that wait for an activity result.
     */
    public List<WebAction> getWebActions() {
        // Returns the live list, not a copy; callers' changes show in the view, and release
        // empties it.
        return this.webActions;
    }

    /**
     * Same list as getWebActions.
     */
    public List<WebAction> getPendingActions() {
        return this.webActions;
    }

    public List<String> getBlockedUrlPatterns() {
        return this.blockedUrlPatterns;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public boolean isDomainCheckEnabled() {
        return this.domainCheckEnabled;
    }

    public void setUnknownDomainFound(boolean found) {
        this.unknownDomainFound = found;
    }

    public boolean isReleased() {
        return this.released;
    }

    @Override
    public void loadUrl(String url) {
        this.syncCookies(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        this.syncCookies(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void syncCookies(String url) {
        // Only http and https URLs sync cookies before loading, so the first request carries them;
        // javascript: URLs such as JsCallback's answers skip the sync.
        if (url != null && url.startsWith("http")) {
            TaskRunner.syncCookies(url);
        }
    }

    /**
     * Hands the camera's result to the page's file chooser; true when the request was the view's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false when the code differs or no chooser is waiting, which leaves the result to
        // the caller's other handling.
        if (requestCode != REQUEST_CODE_CAMERA || this.fileCallback == null) {
            return false;
        }
        // A missing intent or data URI answers null, which WebView treats as a cancelled choice.
        Uri uri = data == null ? null : data.getData();
        this.fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so that a later result with the same code is not delivered to a chooser that has
        // already been answered.
        this.fileCallback = null;
        return true;
    }

    /**
     * Drops the listeners; the page's later calls and answers go nowhere.
     */
    public void release() {
        this.released = true;
        // Detaches the bridge; the released flag still stops calls that were posted to the main
        // thread before this ran.
        this.removeJavascriptInterface(BRIDGE_NAME);
        this.jsActionListener = null;
        this.actionListeners.clear();
        this.pageStatusListener = null;
        this.webViewClient = null;
        this.scrollChangedListener = null;
        // The list object is kept and only emptied, so references returned by getWebActions see it
        // empty.
        this.webActions.clear();
    }

    @Override
    public void destroy() {
        // release runs before super.destroy, so the listeners are detached before the WebView is
        // torn down.
        this.release();
        super.destroy();
    }

    /**
     * Records the URL and clears the flags of each receiver that is a HybridWebViewClient, then
     * forwards to the stored client and then the page listener.
     */
    void onPageStarted(String url, Bitmap favicon) {
        this.pageUrl = url;
        if (this.webViewClient != null) {
            if (this.webViewClient instanceof HybridWebViewClient) {
                ((HybridWebViewClient) this.webViewClient).setError(false);
            }
            this.webViewClient.onPageStarted(this, url, favicon);
        }
        if (this.pageStatusListener != null) {
            if (this.pageStatusListener instanceof HybridWebViewClient) {
                ((HybridWebViewClient) this.pageStatusListener).setError(false);
            }
            this.pageStatusListener.onPageStarted(this, url, favicon);
        }
    }

    void onPageFinished(String url) {
        // TaskRunner hears of every finished page, including after release, and is told before the
        // listeners.
        TaskRunner.onPageLoaded(this, url);
        if (this.webViewClient != null) {
            this.webViewClient.onPageFinished(this, url);
        }
        if (this.pageStatusListener != null) {
            this.pageStatusListener.onPageFinished(this, url);
        }
    }

    /**
     * Mirrors onPageStarted with the flags set to true, then forwards the error to the stored
     * client and then the page listener.
     */
    void onReceivedError(int errorCode, String description, String failingUrl) {
        if (this.webViewClient != null) {
            if (this.webViewClient instanceof HybridWebViewClient) {
                ((HybridWebViewClient) this.webViewClient).setError(true);
            }
            this.webViewClient.onReceivedError(this, errorCode, description, failingUrl);
        }
        if (this.pageStatusListener != null) {
            if (this.pageStatusListener instanceof HybridWebViewClient) {
                ((HybridWebViewClient) this.pageStatusListener).setError(true);
            }
            this.pageStatusListener.onReceivedError(this, errorCode, description, failingUrl);
        }
    }

    /**
     * The view's own client: the app's URL handling and request interception (TaskRunner), then
     * the page events to the set client and the page listener.
     */
    public static class Client extends WebViewClient {
        /**
         * Each callback casts the view to HybridWebView to reach its package methods, so this
         * client needs to sit on a HybridWebView, as it does when init installs it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            ((HybridWebView) view).onPageStarted(url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ((HybridWebView) view).onPageFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ((HybridWebView) view).onReceivedError(errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            HybridWebView webView = (HybridWebView) view;
            // If TaskRunner handles the URL, the stored client is not asked. Otherwise the result
            // is true only when the stored client overrides; with no client, WebView loads the URL
            // itself.
            if (TaskRunner.handleUrlOverride(url, view.getContext(), webView, webView)) {
                return true;
            }
            return webView.webViewClient != null && webView.webViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            HybridWebView webView = (HybridWebView) view;
            // TaskRunner's response wins; the stored client is asked only when it returns null,
            // and null from both lets WebView fetch the resource normally.
            WebResourceResponse response = TaskRunner.interceptRequest(webView, url);
            if (response == null && webView.webViewClient != null) {
                response = webView.webViewClient.shouldInterceptRequest(view, url);
            }
            return response;
        }
    }
}
