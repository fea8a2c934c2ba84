/*
 * Hosts a cached hybrid WebView screen that is set up from its launching Intent. The static
 * factories put extras and URL query flags, and initFromIntent, run from onCreate, reads them back
 * to set the title bar, orientation, image loading and sharing. It then loads a URL, posts form
 * data or renders inline HTML. Page events from the web client drive a loading, main or no-network
 * view, the title text, the share button and timing reports. Script actions from the page go to
 * WebAction handlers, and some of them wait in pendingActions for onActivityResult. Back
 * navigation goes to page JavaScript hooks, WebView history or the activity in turn, and finish
 * opens IndexActivity unless forceLogin is set.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.web.actions.ShowShareBtnWebAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.ShareBuilder;
import com.baidu.homework.common.utils.ShareUtils;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.stat.perf.AlarmReporter;
import com.syronix.cache.WebCacheManager;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示网页
 **/
public class WebActivity extends TitleActivity implements LoadingControl
{
    //加载loading的控件
    LinearLayout webContainer;
    //用于加载的网页
    CacheHybridWebView webView;
    //显示加载提示的switch
    SwitchListViewUtil switchView;

    /**
     * Monotonic start time for the WEB_STAY_TIME report in onDestroy, unlike resumeTime, which
     * holds wall-clock milliseconds.
     */
    private long stayStartTime;  // SystemClock.elapsedRealtime()
    private String statKey;
    private String statValue;
    /**
     * Wall-clock time of the last onResume, set only when statValue is non-empty; onPause reports
     * POINT_STAY_TIME only while it is above zero.
     */
    private long resumeTime;
    /**
     * Set from the stayApp=true query parameter of a VIEW deep link; it makes finish open
     * IndexActivity as a new task.
     */
    private boolean stayApp;

    private boolean landscape;

    private boolean isGame;

    /**
     * Read from the intent; when true, finish closes the page without opening the home screen.
     */
    private boolean forceLogin;

    /**
     * Filled by the ARouter syringe, then read again in initFromIntent; a VIEW deep link can
     * replace it with its url parameter or with null.
     */
    @Autowired(name = "INPUT_URL")
    public String url;
    private String htmlContent;
    /**
     * 标示返回点击事件是否交给webview中的js处理(window.onBack)
     */
    private boolean backOverridden;

    /**
     * When set, setRightText shows this text instead of any page title, and a hardware back on the
     * page with the calculator title asks for confirmation.
     */
    private String titleKey;

    /**
     * When true, the hardware back key calls the page's goBack() in onKeyDown; an error page load
     * resets it to false.
     */
    boolean classicalStatus;
    /**
     * Passed as-is to setTitleBarShown, so true keeps the title bar visible; initFromIntent sets
     * it false when the URL carries the ZybHideTitle or hideNativeTitleBar flag.
     */
    @Autowired(name = "ZybHideTitle")
    boolean hideTitle;
    @Autowired(name = "isShare")
    public boolean shareEnabled;
    /**
     * False from onPageStarted until onPageFinished; a share button requested in between is
     * deferred through shareButtonPending.
     */
    boolean pageLoaded = false;
    @Autowired(name = "ZybBlockimage")
    public boolean blockImage = false;

    public String postParams;
    public boolean postFunction;
    /**
     * loadStartTime is set on each page start and loadRequestTime right after the initial load is
     * issued, while loadFinishTime is set on the first finish after a start.
     */
    long loadStartTime, loadFinishTime, loadRequestTime;

    /**
     * Set when initFromIntent starts and cleared after the single FE_renderTime report.
     */
    long renderStartTime;
    /**
     * Shown as title text on an error page instead of the WebView title.
     */
    String errorTitle;

    public WebActivity() {
    }

    public void setBlockImage(boolean blockImage) {
        this.blockImage = blockImage;
    }

    /**
     * Passing false adds a long-click listener that swallows long presses; passing true, or using
     * another factory, leaves them alone.
     */
    public static Intent createIntent(Context context, String url, boolean showLongClickMenu) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_IS_ABLE_LONG_CLICK", showLongClickMenu);
        return intent;
    }

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_URL", url);
        return intent;
    }

    /**
     * initFromIntent then sends jsonParams as the POST body with postUrl instead of a GET load.
     */
    public static Intent createPostIntent(Context context, String url, String jsonParams) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_POST_PARAMS", jsonParams);
        intent.putExtra("INPUT_POST_FUNCTION", true);

        return intent;
    }

    public static Intent createForceLoginIntent(Context context, String url, boolean forceLogin) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_FORCE_LOGIN", forceLogin);
        return intent;
    }

    public static Intent createTitleIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_TITLE_KEY", title);
        return intent;
    }

    /**
     * Only the value 1 has an effect for each flag: showFlags 1 appends ZybHideTitle=1, which
     * hides the title bar, and orientationFlags 1 requests landscape.
     */
    public static Intent createOpenIntent(Context context, String url, int showFlags, int orientationFlags) {
        Intent intent = new Intent(context, WebActivity.class);
        if (showFlags == 1) {
            url = appendFlagParam(url, "ZybHideTitle");
        }
        if (orientationFlags == 1) {
            intent.putExtra("INPUT_LANDSCAPE_SCREEN", true);
        }
        intent.putExtra("INPUT_URL", url);
        return intent;
    }

    /**
     * Builds the plain intent, then overwrites its URL extra with one carrying ZybHideTitle=1, so
     * the title bar starts hidden.
     */
    public static Intent createNoTitleBarIntent(Context context, String url) {
        Intent intent = createIntent(context, url);
        String noTitleUrl = appendFlagParam(url, "ZybHideTitle");
        noTitleUrl = appendFlagParam(noTitleUrl, "ZybHideTitle");
        intent.putExtra("INPUT_URL", noTitleUrl);
        return intent;
    }

    public static Intent createErrorTitleIntent(Context context, String url, String errorTitle) {
        Intent intent = createIntent(context, url);
        intent.putExtra("INPUT_ERROR_TITLE_KEY", errorTitle);
        return intent;
    }

    public static String appendFlagParam(String url, String key) {
        return appendBoolParam(url, key, true);
    }

    public static String appendBoolParam(String url, String key, boolean isOn) {
        return appendParam(url, key, isOn ? "1" : "0");
    }

    public static String appendParam(String url, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
        }
        return url;
    }

    /**
     * The extra makes initFromIntent add FLAG_KEEP_SCREEN_ON to the window.
     */
    public static Intent createScreenOnIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_SCREEN_KEEP_ON", true);
        return intent;
    }

    /**
     * showShare sets shareEnabled, which shows the default share button after each page finish.
     */
    public static Intent createShareIntent(Context context, String url, boolean showShare) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_SHARE_KEY", showShare);
        return intent;
    }

    public static Intent createIntentForSkin(Context context, String url, boolean landscape, boolean useSkin) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("INPUT_LANDSCAPE_SCREEN", landscape);
        intent.putExtra("INPUT_USE_SKIN", useSkin);
        return intent;
    }

    /**
     * Carries no URL, so initFromIntent renders html with the configured host as base URL; statKey
     * and statValue turn on the POINT_STAY_TIME report for each resume-pause span.
     */
    public static Intent createHtmlIntent(Context context, String html, boolean landscape, String statKey, String statValue) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INPUT_HTML", html);
        intent.putExtra("INPUT_LANDSCAPE_SCREEN", landscape);
        intent.putExtra("INPUT_STAT_KEY", statKey);
        intent.putExtra("INPUT_STAT_VALUE", statValue);
        return intent;
    }

    public static Intent createSignIntent(Context context) {
        return createNoTitleBarIntent(context, Config.buildUrl("/napi/signin/mysigninfov1"));
    }

    public static Intent createUserLevelIntent(Context context) {
        return createIntent(context, Config.buildUrl("/napi/user/levelprivilege"));
    }

    /**
     * title goes into the error-title extra only when it is non-empty, and origin is appended as
     * share_origin.
     */
    public static Intent createOriginIntent(Context context, String url, String title, String origin) {
        Intent intent = new Intent(context, WebActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("INPUT_ERROR_TITLE_KEY", title);
        }
        intent.putExtra("INPUT_URL", appendShareOrigin(url, origin));
        return intent;
    }

    /**
     * Actions that asked for onActivityResult, in dispatch order; onActivityResult gives each
     * queued action the result and empties the list.
     */
    public List<WebAction> pendingActions = new ArrayList<WebAction>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup, including setContentView, happens in initFromIntent, which may finish the
        // activity early.
        initFromIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Called from initFromIntent before any findViewById, so any layout set here must supply
     * web_web_container and web_web_view.
     */
    public void setLayout() {
        setContentView(R.layout.activity_web);
    }

    /**
     * When true, startActivityForResult catches launch exceptions instead of throwing them.
     */
    private boolean startForResultEnabled = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(statValue)) {
            resumeTime = System.currentTimeMillis();
        }
        if (webView != null) {
            // The javascript: URL calls the page's fePageResume hook only if the page defines it;
            // void(0) keeps the WebView from replacing the page with the expression's result.
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both ends use elapsedRealtime; url is whatever initFromIntent left, which can carry
        // appended common parameters or be null.
        StatManager.trackEventWithParams(
                "WEB_STAY_TIME",
                "url", url,
                "stayTime", String.valueOf(SystemClock.elapsedRealtime() - stayStartTime));

        // The WebView is detached from its container before it is destroyed.
        if (webView != null && webContainer != null) {
            webContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Measures only the latest resume-pause span; resumeTime stays above zero after the first
        // resume, so each pause sends one event.
        if (!TextUtils.isEmpty(statValue) && resumeTime > 0) {
            StatManager.trackEventWithParams("POINT_STAY_TIME",
                    "pointid", statKey, "staytime", "" + (System.currentTimeMillis() - resumeTime), "type", statValue);
        }
        if (webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isGame) {
            BaseApplication.getTopActivity();
        }
    }

    @Override
    public void finish() {
        if (forceLogin) {
            super.finish();
            return;
        }
        if (stayApp) {
            startActivity(IndexActivity.createNewTaskIntent(this));
        } else if (!IndexActivity.isRunning) {
            if (!TextUtils.isEmpty(url) && url.contains("www.lesson-app.example/live/lesson/questiondetail")) {
                try {
                    startActivity(IndexActivity.createIntent(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(IndexActivity.createIntent(this));
                }
            } else {
                startActivity(IndexActivity.createIntent(this));
            }
        }
        super.finish();
    }

    @Override
    public void onLeftButtonClicked(View v) {
        handleBack(true);
    }

    @Override
    public void onBackPressed() {
        handleBack(false);
    }

    public void setBackOverridden(boolean backOverridden) {
        this.backOverridden = backOverridden;
    }

    /**
     * With backOverridden, the page's window.onBack decides everything. Otherwise back is ignored
     * for 500 ms after a script action; then WebView history is popped and window.nativeBack is
     * told. With no history, a hardware back on the calculator page asks for confirmation, and
     * every other case closes the activity. Exceptions in this branch are printed and dropped.
     */
    private void handleBack(boolean isLeftButtonClicked) {
        if (!backOverridden) {
            if (actionRunning)
                return;
            try {
                if (webView.canGoBack()) {
                    webView.goBack();
                    // Tells the page, if it defines nativeBack, that native history navigation
                    // happened.
                    webView.loadUrl("javascript:if(window&&window.nativeBack){window.nativeBack()}void(0);");
                } else if (!isLeftButtonClicked && TextUtils.equals(titleKey, "智能计算器")) {
                    new DialogHelper().showMessageDialog(this, "确认退出计算器？", "退出", "取消", new DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                            // Calls Activity's handler directly and skips handleBack, so the
                            // dialog cannot open again.
                            WebActivity.super.onBackPressed();
                        }

                        @Override
                        public void OnRightButtonClick() {
                        }
                    }, "退出后将无法保存输入记录");
                } else {
                    super.onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView.loadUrl("javascript:if(window&&window.onBack){window.onBack()}void(0);");
        }
    }

    @Override
    public void switchView(boolean isMain) {
        switchView.showView(isMain ? SwitchListViewUtil.ViewType.MAIN_VIEW : SwitchListViewUtil.ViewType.LOADING_VIEW);
    }

    private static String appendShareOrigin(String url, String origin) {
        if (!TextUtils.isEmpty(origin)) {
            if (url.contains("?")) {
                url += "&share_origin=" + origin;
            } else {
                url += "?share_origin=" + origin;
            }
        }
        return url;
    }

    /**
     * Zeroing renderStartTime makes this a one-time report per activity; later page finishes stop
     * at the guard.
     */
    public void reportRenderTime() {
        if (renderStartTime == 0) {
            return;
        }
        AlarmReporter.create().setName("FE_renderTime").setTag("FE").setModule("FE")
                .setDuration(System.currentTimeMillis() - renderStartTime).setUrl(url).build().send();
        renderStartTime = 0;
    }

    /**
     * Sent on every page finish, measured from the latest onPageStarted.
     */
    public void reportLoadingTime() {
        AlarmReporter.create().setName("FE_loadingTime").setTag("FE").setModule("FE")
                .setDuration(System.currentTimeMillis() - loadStartTime).setUrl(url).build().send();
    }

    private void initFromIntent() {
        // Both timers start before the intent is checked, so they also cover setup time.
        stayStartTime = SystemClock.elapsedRealtime();
        renderStartTime = System.currentTimeMillis();

        Intent intent = getIntent();

        String action = intent.getAction();
        // Injection runs before the explicit reads below, which overwrite url, hideTitle,
        // shareEnabled and blockImage, so the later values are the ones used.
        ARouter.getInstance().inject(this);

        // A launch needs a URL extra, an HTML extra or a data URI; otherwise a toast is shown and
        // the activity finishes before any view exists.
        if (intent.hasExtra("INPUT_URL") || intent.hasExtra("INPUT_HTML") || intent.getData() != null) {
            //do nothing
        } else {
            DialogHelper.showToastResource(this, R.string.http_invalid_url, false);
            finish();
            return;
        }
        boolean screenAlwaysOn = intent.getBooleanExtra("INPUT_SCREEN_KEEP_ON", false);
        if (screenAlwaysOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setLayout();
        // Its retry button reloads webView, which is assigned further down before any page event
        // can show the no-network view.
        switchView = new SwitchListViewUtil(this, R.id.web_web_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        // input value
        Uri uri = null;

        url = intent.getStringExtra("INPUT_URL");
        // HTML is read only when there is no URL, so a URL extra wins.
        if (TextUtils.isEmpty(url)) {
            htmlContent = intent.getStringExtra("INPUT_HTML");
        }

        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
        }
        hideTitle = !hasQueryFlag(uri, "ZybHideTitle");
        classicalStatus = intent.getBooleanExtra("INPUT_CLASSICAL_STATUS", false);
        statKey = intent.getStringExtra("INPUT_STAT_KEY");
        statValue = intent.getStringExtra("INPUT_STAT_VALUE");
        landscape = intent.getBooleanExtra("INPUT_LANDSCAPE_SCREEN", false);
        shareEnabled = intent.getBooleanExtra("INPUT_SHARE_KEY", false);
        errorTitle = intent.getStringExtra("INPUT_ERROR_TITLE_KEY");
        titleKey = intent.getStringExtra("INPUT_TITLE_KEY");
        isGame = intent.getBooleanExtra("INPUT_IS_GAME", false);
        forceLogin = intent.getBooleanExtra("INPUT_FORCE_LOGIN", false);

        postFunction = intent.getBooleanExtra("INPUT_POST_FUNCTION", false);
        postParams = intent.getStringExtra("INPUT_POST_PARAMS");
        // For a VIEW deep link, the url query parameter is used only when its host equals the host
        // of Config.getHost(). Any other host sets url to null, which leaves nothing to load
        // unless HTML was given. The land, isshare and stayApp parameters count only as the exact
        // text "true".
        if (action != null && Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                String linkUrl = data.getQueryParameter("url");
                String linkHost = linkUrl == null ? null : Uri.parse(linkUrl).getHost();
                String appHost = TextUtils.isEmpty(Config.getHost()) ? null : Uri.parse(Config.getHost()).getHost();
                url = linkHost != null && linkHost.equals(appHost) ? linkUrl : null;
                landscape = "true".equals(data.getQueryParameter("land"));
                shareEnabled = data.getQueryParameter("isshare") != null && "true".equals(data.getQueryParameter("isshare"));

                stayApp = TextUtils.equals(data.getQueryParameter("stayApp"), "true");
            }

        }

        // Only a title bar still shown after the ZybHideTitle check goes on to check
        // hideNativeTitleBar.
        if (hideTitle) {
            hideTitle = !hasQueryFlag(uri, "hideNativeTitleBar");
        }

        // These substring checks also cover a deep-link URL, which the uri-based checks above
        // never see.
        if (url != null && url.contains("ZybHideTitle=1")) {
            hideTitle = false;
        }

        if (url != null && url.contains("hideNativeTitleBar=1")) {
            hideTitle = false;
        }

        // An extra that asks for landscape wins; otherwise the ZybLandscape query flag can turn it
        // on.
        if (!landscape) {
            landscape = hasQueryFlag(uri, "ZybLandscape");
        }
        blockImage = hasQueryFlag(uri, "ZybBlockimage");
        // blockImage ends up true only when the URL text contains ZybBlockimage=1, and a null URL
        // gives false.
        blockImage = url != null && url.contains("ZybBlockimage=1");
        setTitleBarShown(hideTitle);
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        webContainer = (LinearLayout) findViewById(R.id.web_web_container);
        webView = (CacheHybridWebView) findViewById(R.id.web_web_view);
        // Set before any page is loaded, so the first load already uses this cache strategy.
        webView.setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL); //初始化cache的策略

        webView.setJsActionListener(new JsActionListener() {
            @Override
            public void onAction(String action, JSONObject object, JsCallback callback) {
                // Starts a 500 ms window in which handleBack ignores back presses; the reset runs
                // on the main looper through handler.
                actionRunning = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionRunning = false;
                    }
                }, 500);
                WebAction webAction = WebActionHandler.getWebAction(action);
                if (webAction != null) {
                    // Queued before onAction runs, so a result from an activity the action starts
                    // finds it queued; a JSONException takes it off the queue again. Unknown
                    // action names are ignored.
                    if (webAction.isNeedOnActiviyResult) {
                        pendingActions.add(webAction);
                    }
                    try {
                        webAction.onAction(WebActivity.this, object, callback);
                    } catch (JSONException ex) {
                        pendingActions.remove(webAction);
                    }
                }
            }
        });
        webView.setPageListener(new HybridWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // hasError comes from the web client; an error page turns off the page-driven back
                // key and shows the no-network view with its retry button.
                if (hasError) {
                    classicalStatus = false;
                    switchView.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);

                    if (!TextUtils.isEmpty(errorTitle)) {
                        setRightText(errorTitle);
                    } else if (!TextUtils.isEmpty(view.getTitle())) {
                        setRightText(view.getTitle());
                    }
                } else {
                    switchView.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                    if (!TextUtils.isEmpty(view.getTitle())) {
                        setRightText(view.getTitle());
                    }

                    // True only for the first finish after the latest onPageStarted; the duration
                    // is measured from loadRequestTime, which is set once after the initial load.
                    if (!pageLoaded) {
                        loadFinishTime = System.currentTimeMillis();
                        LiveStatHelper.sendEvent("dialog_show_time", "", "", "", "",
                                new String[]{LiveStatHelper.KEY_URL, ""+url, LiveStatHelper.KEY_DURATION, ""+(loadFinishTime - loadRequestTime)});
                    }
                }
                pageLoaded = true;
                // A share button requested before the page finished is applied now with the stored
                // bean.
                if (shareButtonPending) {
                    showShareButton(shareBean);
                }
                // Turns image loading back on once the page is done, undoing the deferral set in
                // initFromIntent.
                if (blockImage) {
                    if (!webView.getSettings().getLoadsImagesAutomatically()) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    webView.getSettings().setBlockNetworkImage(false);
                }
                hideRightProgress();
                // Runs after the pending share button, so when shareEnabled is true the default
                // share listener replaces the bean's listener.
                setShareButtonVisible(shareEnabled);

                if (renderStartTime != 0) {
                    reportRenderTime();
                }
                reportLoadingTime();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

                // Each new page resets the loading state: title item hidden, progress shown,
                // pageLoaded false and loading view shown.
                loadStartTime = System.currentTimeMillis();

                setTitleItemVisible(false);
                showRightProgress();
                pageLoaded = false;
                switchView.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
            }
        });

        // On API 19 and above images still load automatically; below it they wait until
        // onPageFinished turns loading on.
        if (blockImage) {
            if (Build.VERSION.SDK_INT >= 19) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false);
            }
        }
        // Only an explicit false extra installs the listener; returning true consumes the long
        // press, so the WebView's default handling does not run.
        if (intent.hasExtra("INPUT_IS_ABLE_LONG_CLICK") && !intent.getBooleanExtra("INPUT_IS_ABLE_LONG_CLICK", false)) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        // Requests to the app's own host get the common parameters and a Referer header built from
        // the device cuid, and other hosts get neither. When Config.getHost() is empty, configHost
        // stays empty.
        if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(url).getHost();
            String configHost = "";
            if (TextUtils.isEmpty(Config.getHost())) {

            } else {
                configHost = Uri.parse(Config.getHost()).getHost();
            }

            if (host != null && configHost != null && host.equals(configHost)) {
                //接口请求链接增加公共参数统一处理
                url = UrlParamsBuilder.appendCommonParams(url);
            }

            String ref = "https://www.study-app.example/" + BaseApplication.getCuid();
            Map<String, String> extraHeaders = new HashMap<String, String>();
            if (host != null && configHost != null && host.equals(configHost)) {
                extraHeaders.put("Referer", ref);
            }

            // This page path gets a wide viewport.
            if (url.contains("/napi/mall/duibahome")) {
                webView.getSettings().setUseWideViewPort(true);
            }

            // The POST path sends the postParams bytes in the platform default charset and no
            // extra headers; postParams must be non-null here.
            if (postFunction) {
                webView.postUrl(url, postParams.getBytes());
            } else {
                webView.loadUrl(url, extraHeaders);
            }
        } else if (!TextUtils.isEmpty(htmlContent)) {
            // Inline HTML uses the configured host as base URL, so relative links resolve against
            // it.
            webView.loadDataWithBaseURL(Config.getHost(), htmlContent, "text/html", "utf-8", "");
        }

        // Stamped after the load is issued; onPageFinished measures its first finish from here.
        loadRequestTime = System.currentTimeMillis();
    }

    private boolean hasQueryFlag(Uri uri, String key) {
        return getQueryBoolean(uri, key, false);
    }

    /**
     * getBooleanQueryParameter treats "false" and "0" as false and any other present value as
     * true. A null uri, or a thrown exception such as for a non-hierarchical URI, returns
     * defaultVal.
     */
    private boolean getQueryBoolean(Uri uri, String key, boolean defaultVal) {
        if (uri != null) {
            try {
                defaultVal = uri.getBooleanQueryParameter(key, defaultVal);
            } catch (Exception ignore) {
            }
        }
        return defaultVal;
    }

    /**
     * A non-empty titleKey always wins over the text passed in, so page titles and errorTitle are
     * not shown then.
     */
    @Override
    public void setRightText(String text) {
        if (TextUtils.isEmpty(titleKey)) {
            super.setRightText(text);
        } else {
            super.setRightText(titleKey);
        }
    }

    /**
     * Last bean passed to showShareButton, kept for the deferred call in onPageFinished.
     */
    ShowShareBtnWebAction.ShareBean shareBean;
    boolean shareButtonPending = false;

    public void showShareButton(final ShowShareBtnWebAction.ShareBean bean) {
        showShareButton(bean, null);
    }

    /**
     * A null callback keeps the previous shareCallback. Before the page loads, only
     * shareButtonPending is set, and a later bean with isShare false clears it.
     */
    public void showShareButton(final ShowShareBtnWebAction.ShareBean bean, JsCallback callback) {
        if (callback != null) {
            shareCallback = callback;
        }
        shareBean = bean;
        if (bean.isShare && pageLoaded) {
            setRightImage(R.drawable.white_share);
            getTitleItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.fromZhibo) {
                    }
                    WebActivity.this.share(bean.title, bean.text, bean.img, bean.weiboSuffix, bean.url, bean.origin, bean.typeList);
                }
            });
        }
        shareButtonPending = bean.isShare && !pageLoaded;
    }

    /**
     * Passing false changes nothing, so an existing share button and its listener stay.
     */
    void setShareButtonVisible(boolean visible) {
        if (visible) {
            setRightImage(R.drawable.white_share);
            getTitleItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.this.share(getString(R.string.default_app_name), getString(R.string.template_simple_share), "icon", "", webView.getUrl(), "", null);
                }
            });
        }
    }

    /**
     * Empty title and text fall back to string resources. Without a link, shareUrl becomes the app
     * store link and summary is built from the title and that link; with a link, summary is
     * weiboSuffix. Share results go to shareCallback if one is set, and any exception is printed
     * and the share dropped.
     */
    void share(String title, String text, String img, String weiboSuffix, String linkUrl, String originNode, List<Integer> typeList) {
        try {
            WebShareHelper helper = new WebShareHelper(new ResultCallback() {
                @Override
                public void callback(Object o) {
                    handleResult((JSONObject) o);
                }

                public void handleResult(JSONObject result) {
                    if (shareCallback != null) {
                        shareCallback.call(result);
                    }
                }
            });
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.default_app_name);
            }
            if (TextUtils.isEmpty(text)) {
                text = getString(R.string.template_share_web_content);
            }
            String shareUrl;
            if (TextUtils.isEmpty(linkUrl)) {
                shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.baidu.homework&g_f=991653";
            } else {
                shareUrl = linkUrl;
            }

            String summary;
            if (TextUtils.isEmpty(linkUrl)) {
                summary = title + shareUrl + " (想了解更多?@学习助手App ,下载App: http://www.study-app.example )";
            } else {
                summary = weiboSuffix;
            }
            String logId = TextUtils.isEmpty(originNode) ? "Native_Share_WebActivity_Show_Share_Btn" : originNode;
            // getIdentifier returns 0 when no raw resource named img exists.
            int drawableIdx = getResources().getIdentifier(img, "raw", getPackageName());

            ShareBuilder shareBuilder = new ShareBuilder().setActivity(this).setTitle(title).setContent(text)
                    .setSummary(shareUrl).setTargetUrl(summary).setLink(logId)
                    .setImageUrl(img).setRequestCode(drawableIdx)
                    .setShareType(ShareUtils.ShareType.SHARE_NG).setListener(helper.shareListener).setChannels(typeList);
            new ShareUtils().share(shareBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by showShareButton and kept until another non-null callback replaces it.
     */
    JsCallback shareCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        do {
            // A result the WebView handles itself ends processing, so queued actions keep waiting.
            if (webView.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
            if (pendingActions.size() > 0) {
                // Every queued action gets this result once, oldest first, and leaves the queue.
                while (pendingActions.size() > 0) {
                    WebAction action = pendingActions.remove(0);
                    action.onActivityResult(this, webView, requestCode, resultCode, data);
                }
            }

            switch (requestCode) {
                // Request code 100 with RESULT_OK closes the page.
                case 100:
                    if (resultCode == Activity.RESULT_OK) {
                        finish();
                        return;
                    }
                    break;
            }
        } while (false);
    }

    /**
     * 点击android手机back按键时,调用页面的js方法goBack
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // Returning true without calling super marks the back key as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && classicalStatus) {
            try {
                webView.loadUrl("javascript:goBack();");
                consume = true;
            } catch (Exception e){
                e.printStackTrace();
                consume = super.onKeyDown(keyCode, event);
            }
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    public void setStartForResultEnabled(boolean enabled) {
        startForResultEnabled = enabled;
    }

    /**
     * Activity also sends startActivity calls through here, with request code -1. With the flag
     * on, a failed launch is printed and ignored; with it off, exceptions reach the caller.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (startForResultEnabled) {
            try {
                super.startActivityForResult(intent, requestCode, options);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    DialogHelper dialog = new DialogHelper();
    /**
     * Main-looper handler that runs the 500 ms actionRunning reset.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True during the 500 ms after a page script action.
     */
    boolean actionRunning = false;
}
