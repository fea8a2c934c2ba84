/*
 * Shows a web page in a caching hybrid WebView, reached through the route path below. onCreate
 * first lets ARouter fill the settings from intent extras. applyIntentDefaults then normalizes
 * them, and initWebView builds the view, wires the JS-action, layout, page and load listeners, and
 * loads either the url (POST or GET) or the inline HTML. The handleIntent, readUrlParams and
 * onIntentParsed overrides re-read the same settings from extras and URL query parameters.
 * Lifecycle hooks push NATIVE_CALLBACK events into the page once pageLoaded is set. Back presses
 * pass through an optional confirm dialog and then handleBack, which exits, walks the WebView
 * history or hands the back press to page script.
 */
package com.baidu.homework.activity.live.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.web.LoadingViewHost;
import com.baidu.homework.activity.web.actions.ShowCacheActivityShareAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.activity.web.actions.audio.AudioPlayer;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courseudeskgetservicephone;
import com.baidu.homework.common.net.model.v1.Courseudeskgetservicephone$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.stat.perf.PerformanceStat;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ShareCallbackHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.service.ShareUtilService;
import com.baidu.homework_livecommon.R;
import com.syronix.airclass.live.h5.voicebridge.VoiceEvaluator;
import com.syronix.cache.WebCacheManager;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;
import com.syronix.log.Logger;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.WebViewListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/common/live/cachewebpage")
public class LiveCacheWebActivity extends LiveBaseActivity implements LoadingViewHost {

  /**
   * url and inputHtml are alternative sources; initWebView uses inputHtml only when url is empty.
   */
  @Autowired(name = "url")
  public String url = "";
  @Autowired(name = "inputHtml")
  public String inputHtml = "";

  /**
   * A value of 1 POSTs the bytes of postParam; any other value loads the page with GET.
   */
  @Autowired(name = "postFunction")
  public int postFunction;
  @Autowired(name = "postParam")
  public String postParam = "";

  @Autowired(name = "staticTitle")
  public String staticTitle;

  /**
   * When true, finish() opens the index activity if it has not been created yet.
   */
  @Autowired(name = "stayApp")
  public boolean stayApp = true;

  /**
   * A value of 1 hides the title bar (navVisible = hideNav != 1); hideStatus 1 makes the window
   * fullscreen.
   */
  @Autowired(name = "hideNav")
  public int hideNav;
  @Autowired(name = "hideStatus")
  public int hideStatus;

  @Autowired(name = "keep")
  public boolean keepAlive;

  /**
   * Mapped in initWebView: 1 gives NORMAL, 2 gives NO_CACHE, and any other value, including the
   * default 0, gives FORCE.
   */
  @Autowired(name = "cacheStrategy")
  public int cacheStrategy;

  /**
   * If isLandscape is 1 the screen follows the sensor and the layout-change correction is skipped;
   * otherwise landscapeType 1 locks landscape, and any other value locks portrait.
   */
  @Autowired(name = "landscapeType")
  public int landscapeType;
  @Autowired(name = "isLandscape")
  public int isLandscape;

  /**
   * Filled in asynchronously by requestServicePhone, so it can still be null when the user taps
   * call; callPhone then uses its fallback number.
   */
  String servicePhone;
  String fromSource;
  CacheHybridWebView webView;
  public SwitchListViewUtil viewSwitcher;
  long loadStartTime;//记录打开页面的起始时间
  /**
   * Set once in onCreate and reset to 0 after the first render report, so the render time is sent
   * at most once per activity.
   */
  private long renderStartTime;

  public String pageTitle;
  /**
   * Kept so that a share request made before the page finishes loading can be applied in
   * onPageFinished.
   */
  ShowCacheActivityShareAction.ShareBean shareBean;
  /**
   * Receives share results; setShareAction replaces it only with a non-null callback.
   */
  JsCallback responseCallback;
  /**
   * A non-empty dialogTitle or dialogSubTitle turns on the exit confirm dialog; dialogCloseButton
   * picks which button closes the page (0 positive, 1 negative).
   */
  public String dialogTitle = "";
  public String dialogSubTitle = "";
  public String dialogPositiveText = "确认";
  public String dialogNegativeText = "取消";
  public int dialogCloseButton = 0;

  /**
   * Actions that asked for onActivityResult; onActivityResult drains them in insertion order.
   */
  public List<WebAction> webActions = new ArrayList<>();

  /**
   * When true, startActivityForResult catches and prints launch exceptions; when false, they reach
   * the caller.
   */
  public boolean allowActivityStart = true;
  boolean pageLoaded = false; // web 页面加载完成后改变此标记
  /**
   * True only while a share request is waiting for the page to finish loading.
   */
  boolean shareVisible = false;
  boolean navVisible;

  /**
   * Request code for returning from the app-settings screen, checked in onActivityResult.
   */
  int audioPermissionRequestCode = 100;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Taken before injection and super.onCreate, so the reported render time covers the whole
    // startup.
    renderStartTime = System.currentTimeMillis();
    autoOrientation = false;

    // Injection must run before any field is read. Absent string extras become null here, which
    // applyIntentDefaults repairs for postParam.
    ARouter.getInstance().inject(this);

    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // The check reads the raw intent and needs at least one of the url extra, the inputHtml extra
    // or a data URI. finish() still runs the stayApp logic on this early exit.
    if (!intent.hasExtra("url") && !intent.hasExtra("inputHtml") && intent.getData() == null) {
      com.baidu.homework.livecommon.util.ToastUtil.show("页面地址为空");
      finish();
      return;
    }

    if (keepAlive) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    if (hideStatus == 1) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Sensor mode takes priority over the landscape lock; if neither flag is 1, the screen is
    // forced to portrait.
    if (isLandscape == 1) {
      //根据手机方向自动切换横竖屏
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    } else if (landscapeType == 1) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Must run before initWebView, which reads navVisible and postParam.
    applyIntentDefaults(intent);
    setContentView(R.layout.activity_live_cache_web);

    // Called after setContentView because it looks up views by id.
    initWebView();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  void showServicePhoneButton() {
    if (isFinishing()) {
      return;
    }
    // The phone icon appears only when isUdeskPage holds.
    if (isUdeskPage()) {
      setRightImage(R.drawable.icon_live_common_robot_phone);
    }
  }

  private boolean isUdeskPage() {
    // The only test is whether url contains the path text "course/udesk/index"; an empty or null
    // url is never such a page.
    return !TextUtils.isEmpty(url) && url.contains("course/udesk/index");
  }

  @Override
  public void onRightButtonClicked(View v) {
    if (isUdeskPage()) {
      StatManager.sendEventTag("UDESK_PHONE", "fr", fromSource);
      // The right button dials servicePhone; the left button does nothing.
      new DialogHelper().showMessageDialogWithCancel(this, "咨询时间", "取消", "咨询",
              new DialogButtonListener() {
                @Override
                public void OnLeftButtonClick() {
                }

                @Override
                public void OnRightButtonClick() {
                  // Any exception from the stat call or the dial intent is swallowed, so the
                  // dialog closes without an error.
                  try {
                    StatManager.sendEventTag("UDESK_PHONE_CALL", "fr", fromSource);
                    callPhone(servicePhone);
                  } catch (Exception e) {
                  }
                }
              }, "周一至周五 10:00-22:00\n周末及节假日 8:00-22:00", true, false, null);
    }
  }

  void callPhone(String phone) {
    // An empty or not-yet-fetched number falls back to the fixed default; for example, a null
    // phone gives "tel:" followed by that default.
    String number = "tel:" + (TextUtils.isEmpty(phone) ? "4000000000" : phone);
    // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
    startActivity(new Intent("android.intent.action.DIAL",
            Uri.parse(number)));
  }

  public void requestServicePhone() {
    // The start time is handed to the error logger so a failure is logged with its elapsed time.
    final long requestStartTime = TimeUtils.now();
    final Courseudeskgetservicephone$Input input = Courseudeskgetservicephone$Input.buildInput();
    NetRequestHelper.sendRequest(this, input,
            new NetResponseListener<Courseudeskgetservicephone>() {
              @Override
              public void onResponse(Courseudeskgetservicephone response) {
                handleResponse(response);
              }

              public void handleResponse(Courseudeskgetservicephone response) {
                // Only a successful response changes servicePhone; an error only logs and leaves
                // the field as it was.
                servicePhone = response.servicePhone;
              }
            }, new NetErrorListener() {
      @Override
      public void onErrorResponse(NetError error) {
        LiveStatLogger.logNetError(input.toString(), error, requestStartTime);
      }
    });
  }

  private void initWebView() {
    if (isUdeskPage()) {
      // fromSource comes from the "fr" query parameter and tags the stat events and performance
      // reports.
      fromSource = getUrlParam("fr");
      showServicePhoneButton();
      requestServicePhone();
    }
    setTitleBarVisible(navVisible);
    if (!TextUtils.isEmpty(staticTitle)) {
      setTitle(staticTitle);
    }
    webView = (CacheHybridWebView) findViewById(R.id.web);
    // For example, cacheStrategy 2 gives NO_CACHE, while 0 or 5 gives FORCE.
    webView.setCacheStrategy(cacheStrategy == 1 ? WebCacheManager.CacheStrategy.NORMAL
        : (cacheStrategy == 2 ? WebCacheManager.CacheStrategy.NO_CACHE
        : WebCacheManager.CacheStrategy.FORCE));

    webView.setJsActionListener(new JsActionListener() {
      @Override
      public void onAction(final String action, JSONObject actionParams, final JsCallback responseCallback) {
        Bundle bundle = new Bundle();
        bundle.putString("INPUT_ACTION", action);
        WebAction webAction = null;

        try {
          // The action name is resolved to a handler by routing; a routing failure is printed and
          // the action is dropped.
          webAction = (WebAction) routeFunctionWithBundle(Function.WEBACTIONMANAGER, bundle);
        } catch (Exception e) {
          e.printStackTrace();
        }

        if (webAction != null) {
          // The action is queued before onAction runs, so a result from an activity it starts can
          // reach it; it is removed again if onAction throws JSONException.
          if (webAction.isNeedOnActiviyResult) {
            webActions.add(webAction);
          }
          try {
            webAction.onAction(LiveCacheWebActivity.this, actionParams, responseCallback);
          } catch (JSONException e) {
            webActions.remove(webAction);
          }
        }
      }
    });

    webView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (isLandscape == 1) {
          return;
        }
        // Skips the first layout, where the old size is 0, and layouts whose size did not change.
        if (oldRight <= 0 || oldBottom <= 0 || (oldRight == right && oldBottom == bottom)) {
          return;
        }

        // For example, old bounds 1920x1080 (wider than tall) and new bounds 1080x1920 make the
        // view re-layout at its old landscape bounds.
        if (landscapeType == 1
                || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
          // 横屏页面被压成竖向时恢复为之前的横向布局
          if (oldRight > oldBottom && right < bottom) {
            webView.layout(oldLeft, oldTop, oldRight, oldBottom);
          } else {
            webView.layout(left, top, right, bottom);
          }
        }
      }
    });

    webView.setPageListener(new HybridWebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        // Saved so setShareAction can show it as the title when it turns the title bar on later.
        pageTitle = view.getTitle();

        Logger.log("LiveCacheWebActivity.onPageFinished" + " isReceivedError = [" + isReceivedError + "], url = [" + url + "]");
        // When isReceivedError is set the no-network view replaces the page; otherwise the main
        // view shows. The title logic is the same in both branches.
        if (isReceivedError) {
          viewSwitcher.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
          if (navVisible) {
            if (!TextUtils.isEmpty(staticTitle)) {
              setTitleBarText(staticTitle);
            } else {
              if (!TextUtils.isEmpty(view.getTitle())) {
                setTitleBarText(view.getTitle());
              }
            }
          }
        } else {
          viewSwitcher.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
          if (navVisible) {
            if (!TextUtils.isEmpty(staticTitle)) {
              setTitleBarText(staticTitle);
            } else {
              if (!TextUtils.isEmpty(view.getTitle())) {
                setTitleBarText(view.getTitle());
              }
            }
          }
        }
        // pageLoaded gates the lifecycle JS events and the deferred share button.
        pageLoaded = true;
        if (navVisible) {
          hideRightButton();
        }
        if (shareVisible && shareBean != null) {
          // Passing null keeps the responseCallback stored by the earlier request.
          setShareAction(shareBean, null);
        }

        reportLoadingTime();
        // Loading time is sent on every finished page; render time only the first time.
        reportRenderTime();
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.log("LiveCacheWebActivity.onPageStarted" + " view = [" + view + "], url = ["
            + url + "], favicon = [" + favicon + "]");
        if (navVisible) {
          if (!TextUtils.isEmpty(staticTitle)) {
            setTitleBarText(staticTitle);
          } else {
            String title = view.getTitle();
            // While loading, titles that contain "http" or equal "about:blank" are not shown,
            // since they are not real page titles.
            if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.equals("about:blank")) {
              setTitleBarText(view.getTitle());
            }
          }
          setRightLoading(true);
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.log("LiveCacheWebActivity.onReceivedError" + " view = [" + view + "], errorCode = ["
            + errorCode + "], description = [" + description + "], failingUrl = [" + failingUrl + "]");
        // Shows the retry view, whose click reloads the WebView through the viewSwitcher listener.
        viewSwitcher.showView(SwitchListViewUtil.ViewType.LOADING_ERROR_RETRY);
      }
    });
    // The listeners above use viewSwitcher, so it has to exist before the load calls at the end of
    // this method.
    viewSwitcher = new SwitchListViewUtil(this, R.id.webview_root_layout, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        webView.reload();
      }
    });
    webView.setWebViewListener(new WebViewListener() {

      @Override
      public void onPageEvent(WebView webView, String url) {
        // Reset on every page event, so each loading-time report measures only the latest load.
        loadStartTime = System.currentTimeMillis();
        viewSwitcher.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        if (navVisible) {
          if (!TextUtils.isEmpty(staticTitle)) {
            setTitleBarText(staticTitle);
          } else {
            if (!TextUtils.isEmpty(webView.getTitle())) {
              setTitleBarText(webView.getTitle());
            }
          }
          setRightLoading(true);
        }
      }

      @Override
      public void onIoError(WebView webView, IOException e, String url) {
        // An IO error while loading shows the no-network view and still sends both timing reports.
        viewSwitcher.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
        if (navVisible) {
          if (!TextUtils.isEmpty(staticTitle)) {
            setTitleBarText(staticTitle);
          } else {
            if (!TextUtils.isEmpty(webView.getTitle())) {
              setTitleBarText(webView.getTitle());
            }
          }
          hideRightButton();
        }

        reportLoadingTime();
        reportRenderTime();
      }

    });
    if (!TextUtils.isEmpty(url)) {
      // The url field itself is rewritten, so later query-parameter reads also see the appended
      // parameters.
      url = appendCommonParams(url);
      if (postFunction == 1) {
        // postParam is non-null here because of applyIntentDefaults; String.getBytes() uses the
        // platform default charset.
        webView.postUrl(url, postParam.getBytes());
      } else {
        Map<String, String> headers = new HashMap<String, String>();
        String host = Uri.parse(url).getHost();
        // The Referer header is added only when the target host equals the host of
        // Config.getHost(); a null host or empty config skips it.
        if (host != null && !TextUtils.isEmpty(Config.getHost()) && host.equals(Uri.parse(Config.getHost()).getHost())) {
          headers.put("Referer", "https://www.studyapp.example/" + LiveCommon.getDeviceId());
        }

        webView.loadUrl(url, headers);
      }
    } else if (!TextUtils.isEmpty(inputHtml)) {
      // The app name is used as the base URL for resolving relative links; the history URL is
      // empty.
      webView.loadDataWithBaseURL(LiveCommon.getAppName(), inputHtml, "text/html", "utf-8", "");
    }
  }

  public void reportRenderTime() {
    // A value of 0 means the render time was already sent.
    if (renderStartTime != 0) {
      PerformanceStat.create().setEvent("FE_renderTime").setType("FE").setCategory("FE")
              .setDuration(System.currentTimeMillis() - renderStartTime)
              .setFrom(fromSource).setType("FE").setUrl(url).build().send();
      renderStartTime = 0;
    }
  }

  public void reportLoadingTime() {
    PerformanceStat.create().setEvent("FE_loadingTime").setType("FE").setCategory("FE")
            .setDuration(System.currentTimeMillis() - loadStartTime)
            .setFrom(fromSource).setType("FE").setUrl(url).build().send();
  }

  public static String appendCommonParams(final String url) {
    String result = url;
    if (!TextUtils.isEmpty(result)) {
      Uri uri = Uri.parse(result);
      String fragment = uri.getFragment();
      String schemeString = uri.getScheme();
      String schemeSpecificPart = uri.getEncodedSchemeSpecificPart();
      Logger.log("LiveCacheWebActivity.addCommonParam" + " fragment=[" + fragment + "]"
          + " scheme=[" + schemeString + "]"
          + " path = [" + schemeSpecificPart + "]");

      String urlWithoutFragment = schemeString + ":" + schemeSpecificPart;
      String separator = urlWithoutFragment.contains("?") ? "&" : "?";
      result = urlWithoutFragment + separator + "zbkvc=" + "59"
          + "&os=android&ykvc=" + "46"
          + "&deviceW=" + DisplayUtils.getScreenWidth() + "&deviceH=" + DisplayUtils.getScreenHeight()
          + (TextUtils.isEmpty(fragment) ? "" : "#" + fragment);
    }
    return result;
  }

  /**
   * Widens the narrower title-bar side to match the wider one; a GONE side counts as 0. For
   * example, left 120 and right 48 set right to 120; equal widths leave both unchanged.
   */
  public void adjustTitleBarWidth() {
    if (titleBar != null) {
      ViewGroup left = (ViewGroup) titleBar.findViewById(R.id.titlebar_left_layout);
      ViewGroup right = (ViewGroup) titleBar.findViewById(R.id.titlebar_right_layout);

      int leftW = 0;
      int rightW = 0;
      if (left.getVisibility() != View.GONE) {
        leftW = left.getWidth();
      }

      if (right.getVisibility() != View.GONE) {
        rightW = right.getWidth();
      }

      if (leftW > rightW) {
        ViewGroup.LayoutParams layoutParams = right.getLayoutParams();
        layoutParams.width = leftW;
        right.setLayoutParams(layoutParams);
      } else {
        ViewGroup.LayoutParams layoutParams = left.getLayoutParams();
        layoutParams.width = rightW;
        left.setLayoutParams(layoutParams);
      }
    }
  }

  private void applyIntentDefaults(Intent intent) {
    // Injection sets postParam to null when the extra is absent, and POST loading calls getBytes
    // on it.
    if (postParam == null) {
      postParam = "";
    }

    // Without the extra, stayApp is forced back to true whatever the earlier parsing set.
    if (!intent.hasExtra("stayApp")) {
      stayApp = true;
    }

    if (TextUtils.isEmpty(dialogNegativeText)) dialogNegativeText = "取消";
    if (TextUtils.isEmpty(dialogPositiveText)) dialogPositiveText = "确认";

    navVisible = hideNav != 1;
  }

  @Override
  public void handleIntent(Intent intent) {
    // Query parameters are read first, from url as it was before this method, and any extras
    // present then override them.
    readUrlParams();
    if (intent.hasExtra("url")) {
      url = intent.getStringExtra("url");
    }
    if (intent.hasExtra("inputHtml")) {
      inputHtml = intent.getStringExtra("inputHtml");
    }

    if(intent.hasExtra("isLandscape")){
      isLandscape = intent.getIntExtra("isLandscape", 0);
    }

    if (intent.hasExtra("landscapeType")) {
      landscapeType = intent.getIntExtra("landscapeType", 0);
    }

    if (intent.hasExtra("postParam")) {
      postParam = intent.getStringExtra("postParam");
    }

    if (intent.hasExtra("postFunction")) {
      postFunction = intent.getIntExtra("postFunction", 0);
    }

    if (intent.hasExtra("hideNav")) {
      hideNav = intent.getIntExtra("hideNav", 0);
    }

    if (intent.hasExtra("hideStatus")) {
      hideStatus = intent.getIntExtra("hideStatus", 0);
    }

    if (intent.hasExtra("keep")) {
      keepAlive = intent.getBooleanExtra("keep", false);
    }

    if (intent.hasExtra("staticTitle")) {
      staticTitle = intent.getStringExtra("staticTitle");
    }

    if (intent.hasExtra("cacheStrategy")) {
      cacheStrategy = intent.getIntExtra("cacheStrategy", 0);
    }

    if (intent.hasExtra("stayApp")) {
      stayApp = intent.getBooleanExtra("stayApp", true);
    }

    if (intent.hasExtra("dialogTitle")) {
      dialogTitle = intent.getStringExtra("dialogTitle");
    }
    if (intent.hasExtra("dialogSubTitle")) {
      dialogSubTitle = intent.getStringExtra("dialogSubTitle");
    }
    if (intent.hasExtra("dialogPositiveText")) {
      dialogPositiveText = intent.getStringExtra("dialogPositiveText");
    }
    if (intent.hasExtra("dialogNegativeText")) {
      dialogNegativeText = intent.getStringExtra("dialogNegativeText");
    }

    if (intent.hasExtra("dialogCloseBtn")) {
      // The default 1 applies only if the extra exists but cannot be read as an int.
      dialogCloseButton = intent.getIntExtra("dialogCloseBtn", 1);
    }

  }

  /**
   * Unlike handleIntent, every field is assigned, so a missing parameter resets it to the default.
   * postParam becomes null when url has no such parameter, and "" when url is empty.
   */
  private void readUrlParams() {
    isLandscape = getUrlIntParam("isLandscape", 0);

    landscapeType = getUrlIntParam("landscapeType", 0);

    postParam = getUrlParam("postParam");

    postFunction = getUrlIntParam("postFunction", 0);

    hideNav = getUrlIntParam("hideNav", 0);

    hideStatus = getUrlIntParam("hideStatus", 0);

    keepAlive = getUrlBoolParam("keep", false);

    staticTitle = getUrlStringParam("staticTitle", "");

    cacheStrategy = getUrlIntParam("cacheStrategy", 0);

    stayApp = getUrlBoolParam("stayApp", true);
  }

  private boolean hasUrl() {
    return !TextUtils.isEmpty(url);
  }

  /**
   * Only digit-only values are parsed, so "-1" or "1.5" returns the default.
   */
  public int getUrlIntParam(String param, int defString) {
    if (hasUrl()) {
      Uri uri = Uri.parse(url);
      String str = uri.getQueryParameter(param);
      if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
        defString = Integer.parseInt(str);
      }
    }
    return defString;
  }

  public String getUrlStringParam(String param, String defString) {
    if (hasUrl()) {
      Uri uri = Uri.parse(url);
      String str = uri.getQueryParameter(param);
      if (!TextUtils.isEmpty(str)) {
        defString = str;
      }
    }
    return defString;
  }

  public String getUrlParam(String param) {
    // Returns "" when there is no url, but null when the url lacks the parameter.
    return hasUrl() ? Uri.parse(url).getQueryParameter(param) : "";
  }

  public boolean getUrlBoolParam(String param, boolean defBool) {
    // Android returns false for "false" or "0" (either case) and true for any other present value;
    // an absent parameter gives the default.
    return hasUrl() ? Uri.parse(url).getBooleanQueryParameter(param, defBool) : defBool;
  }

  @Override
  public void onIntentParsed() {
    // Every field is assigned unconditionally, so values from these getters replace the injected
    // ones.
    isLandscape = getIntParam("isLandscape", 0);

    landscapeType = getIntParam("landscapeType", 0);

    postParam = getParam("postParam");

    postFunction = getIntParam("postFunction", 0);

    hideNav = getIntParam("hideNav", 0);

    hideStatus = getIntParam("hideStatus", 0);

    keepAlive = getBooleanParam("keep", false);

    staticTitle = getStringParam("staticTitle", "");

    cacheStrategy = getIntParam("cacheStrategy", 0);

    stayApp = getBooleanParam("stayApp", true);

  }

  @Override
  protected void onResume() {
    super.onResume();
    if (webView != null && pageLoaded) {
      // configChanging is embedded as the string value of isHomeClick.
      String js = "javascript:NATIVE_CALLBACK({\"action_type\":\"appDidBecomeActive\",\"data\":{\"isHomeClick\":\"" + configChanging + "\"}});void(0);";

      webView.loadUrl(js);
    }

    if (webView != null) {
      // Sent even before the page loads; the script itself checks that fePageResume exists.
      webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (webView != null && pageLoaded) {
      String js = "javascript:NATIVE_CALLBACK({\"action_type\":\"appOnPause\",\"data\":\"\"});void(0);";
      webView.loadUrl(js);
    }

    //暂停播放
    AudioPlayer.getInstance().closeAll(null);
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (webView != null && pageLoaded) {
      String js = "javascript:NATIVE_CALLBACK({\"action_type\":\"appWillResignActive\",\"data\":{\"isHomeClick\":\"" + configChanging + "\"}});void(0);";
      webView.loadUrl(js);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (webView != null) {
      // Lifecycle hooks that check webView for null skip their JS after this.
      webView = null;
    }
  }

  @SuppressLint("RestrictedApi")
  @TargetApi(16)
  @Override
  public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
    // Launch exceptions are caught and printed only when allowActivityStart is true.
    if (allowActivityStart) {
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

  public void exitPage(boolean isClick) {
    // The page is told it is disappearing before super.onBackPressed, which skips this class's own
    // dialog and history handling.
    if (webView != null && pageLoaded) {
      String js = "javascript:NATIVE_CALLBACK({\"action_type\":\"liveVcDidDisappeared\",\"data\":\"\"});void(0);";
      webView.loadUrl(js);
    }
    super.onBackPressed();
  }

  @Override
  public void setTitleBarText(String title) {
    adjustTitleBarWidth();
    // A non-empty staticTitle always replaces the requested title.
    super.setTitleBarText(!TextUtils.isEmpty(staticTitle) ? staticTitle : title);
  }

  @Override
  public void finish() {
    // Opens the index activity at tab 0 in a new task before finishing, but only if stayApp is set
    // and the routed check says the index activity does not exist.
    if (stayApp && !routeFunction(Function.INDEX_ACTIVITY_ISCREATE)) {
      Bundle bundle = new Bundle();
      bundle.putInt("INPUT_TAB_INDEX", 0);
      bundle.putBoolean("FLAG_ACTIVITY_NEW_TASK", true);
      try {
        startActivity(createIntent(Function.INDEX_ACTIVITY, bundle));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The WebView gets the result first; if it does not consume it, each queued action is removed
    // in order and receives the result, so no action gets it twice.
    if (!webView.handleActivityResult(requestCode, resultCode, data)) {
      if (webActions.size() > 0) {
        while (webActions.size() > 0) {
          webActions.remove(0).onActivityResult(LiveCacheWebActivity.this, webView, requestCode, resultCode, data);
        }
      }
    }
    // Back from app settings: if recording permission is still missing, the page gets the
    // no-permission result.
    if (requestCode == audioPermissionRequestCode) {
      if (Build.VERSION.SDK_INT >= 23) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
          if (Build.VERSION.SDK_INT >= 23) {
            sendRecordResult();
          }
        }
      }
    } else if (requestCode == 200) {
      //刷新缓存
      if (webView == null) {
        return;
      }
      try {
        webView.refreshCache();
      } catch (Exception e) {
      }
    }
  }

  @Override
  public void setLoadingVisible(boolean visible) {
    // Loading is shown with the switcher's loading view; hiding it shows the main view.
    viewSwitcher.showView(visible ? SwitchListViewUtil.ViewType.LOADING_VIEW : SwitchListViewUtil.ViewType.MAIN_VIEW);
  }

  public void hideRightButton() {
    setRightLoading(false);
    adjustTitleBarWidth();
  }

  public void setShareAction(final ShowCacheActivityShareAction.ShareBean bean, JsCallback responseCallback) {
    if (responseCallback != null) {
      this.responseCallback = responseCallback;
    }
    shareBean = bean;
    if (bean.isShare) {
      if (pageLoaded) {
        if (!navVisible) {
          navVisible = true;
          setTitleBarVisible(true);
          if (TextUtils.isEmpty(staticTitle)) {
            setTitleBarText(pageTitle);
          } else {
            setTitleBarText(staticTitle);
          }
        }

        setRightImage(R.drawable.live_common_webview_right_share);
        getRightView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (bean.fromZhibo) {
            }
            shareContent(bean.title
                , bean.text
                , bean.img
                , bean.weiboSuffix
                , bean.url
                , bean.origin, bean.typeList);
          }
        });
      }
    }
    // True only when bean.isShare is set and the page is not loaded yet; for example isShare true
    // and pageLoaded false give true, and any call after loading gives false.
    shareVisible = !(!bean.isShare || pageLoaded);
  }

  void shareContent(String title, String text, String imgName, String weiboText,
                    String url, String origin, List<Integer> platforms) {
    try {
      // Forwards the share result to the latest stored JS responseCallback, if there is one.
      ShareCallbackHelper shareCallbackHelper = new ShareCallbackHelper(new ResultCallback<JSONObject>() {
        @Override
        public void callback(JSONObject result) {
          if (responseCallback != null) {
            responseCallback.invoke(result);
          }
        }
      });
      if (TextUtils.isEmpty(title)) {
        title = getString(R.string.app_name);
      }
      if (TextUtils.isEmpty(text)) {
        text = "学习助手,让学习更简单";
      }

      String content = weiboText;
      // With no url, a default url is used and content is rebuilt from title and url, replacing
      // weiboText.
      if (TextUtils.isEmpty(url)) {
        url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.baidu.homework&g_f=991653";
        content = title + url + " (想了解更多?@学习助手App ,下载App: http://www.studyapp.example )";
      }

      if (TextUtils.isEmpty(origin)) {
        origin = "Native_Share_WebActivity_Show_Share_Btn";
      }
      // getIdentifier returns 0 when no raw resource has that name.
      int icon = this.getResources().getIdentifier(imgName, "raw", this.getPackageName());

      // The share service is looked up through ARouter on each share; any exception, including a
      // missing service, is caught and printed.
      ARouter.getInstance().navigation(ShareUtilService.class).shareWithPlatforms(
              this,
              title,
              text,
              url,
              imgName,
              content,
              icon,
              origin,
              "LiveCacheWebActivity",
              true,
              shareCallbackHelper.shareListener, platforms);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onLeftButtonClicked(View v) {
    // The title-bar back button counts as a click, while the hardware back key passes false.
    boolean clically = true;
    if (!showExitDialog(clically)) {
      handleBack(clically);
    }
  }

  @Override
  public void onBackPressed() {
    boolean clically = false;
    if (!showExitDialog(clically)) {
      handleBack(clically);
    }
  }

  public void setBackHandled(boolean backHandled) {
    this.backHandled = backHandled;
  }

  public void setCloseOnBack(boolean closeOnBack) {
    this.closeOnBack = closeOnBack;
  }

  public void setJsCallback(JsCallback jsCallback) {
    this.jsCallback = jsCallback;
  }

  /**
   * Returns true when the dialog is shown, so the caller skips the immediate back. With
   * dialogCloseButton 0 only the positive button closes the page, with 1 only the negative; with
   * any other value neither button does.
   */
  private boolean showExitDialog(final boolean isClick) {
    boolean showExit = false;
    if (!TextUtils.isEmpty(dialogTitle) || !TextUtils.isEmpty(dialogSubTitle)) {
      new MDialogBuilder(this)
              .title(dialogTitle)
              .content(dialogSubTitle)
              .positiveText(dialogPositiveText)
              .negativeText(dialogNegativeText)
              .cancelable(true)
              .onPositive(new DialogClickListener() {
                @Override
                public void onClick(MDialog dialog, DialogAction which) {
                  if (dialogCloseButton == 0) {
                    // finish() follows handleBack even when handleBack only stepped back in the
                    // web history.
                    handleBack(isClick);
                    finish();
                  }
                }
              })
              .onNegative(new DialogClickListener() {
                @Override
                public void onClick(MDialog dialog, DialogAction which) {
                  if (dialogCloseButton == 1) {
                    handleBack(isClick);
                    finish();
                  }
                }
              }).build().show();
      showExit = true;
    }
    return showExit;
  }

  private boolean backHandled;
  private boolean closeOnBack = false;
  JsCallback jsCallback = null;
  private int backIndex;

  final void handleBack(boolean isClick) {
    // closeOnBack exits at once; otherwise the back press goes to the web history, or to page
    // script when backHandled is set.
    if (closeOnBack) {
      exitPage(isClick);
    } else {
      if (!backHandled) {
        try {
          if (webView.canGoBack()) {
            // If the index is unchanged after goBack, the loop keeps going back until it changes
            // or no history is left.
            backIndex = webView.copyBackForwardList().getCurrentIndex();
            webView.goBack();

            int webCurrentIndex = webView.copyBackForwardList().getCurrentIndex();
            Logger.log("LiveCacheWebActivity.performOnBackPressed" + " currentWebIndex=[" + backIndex + "]"
                + " webCurrentIndex=[" + webCurrentIndex + "]");
            while (backIndex == webCurrentIndex) {
              if (webView.canGoBack()) {
                webView.goBack();
                webCurrentIndex = webView.copyBackForwardList().getCurrentIndex();
                Logger.log("LiveCacheWebActivity.performOnBackPressed" + " webCurrentIndex=[" + webCurrentIndex + "]");
              } else {
                break;
              }
            }
          } else {
            // With no history left, the page is exited.
            backIndex = 0;
            exitPage(isClick);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        // Without a registered jsCallback, the page's window.onBack is called if it exists.
        if (jsCallback == null) {
          webView.loadUrl("javascript:if(window&&window.onBack){window.onBack()}void(0);");
        } else {
          jsCallback.invoke("");
        }
      }
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 1 is the one requestAudioPermission uses. On denial, a false rationale (for example
    // after "don't ask again") opens the settings dialog, otherwise the app asks again; a grant or
    // empty results do nothing.
    switch (requestCode) {
      case 1:
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            showAudioPermissionDialog();
          } else {
            requestAudioPermission();
          }
        }
        break;
    }
  }

  public void showAudioPermissionDialog() {
    final DialogHelper helper = new DialogHelper();
    if (!helper.isMessageDialogShowing()) {
      helper.showMessageDialogNoTitle(this,
              "", "去设置", new DialogButtonListener() {
                @Override
                public void OnLeftButtonClick() {
                }

                @Override
                public void OnRightButtonClick() {
                  //跳转到设置界面
                  Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  intent.setData(Uri.fromParts("package", getPackageName(), null));
                  // Returns to onActivityResult with audioPermissionRequestCode, where the
                  // permission is checked again.
                  startActivityForResult(intent, audioPermissionRequestCode);
                  helper.dismissMessageDialog();
                }
              }, "您需要在设置中开启录音权限\n开启录音权限才能获得录音结果并评分");
    }
  }

  private void requestAudioPermission() {
    // Runtime permission requests exist only on API 23 and above.
    if (Build.VERSION.SDK_INT >= 23) {
      int hasAudioSelfPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
      if (hasAudioSelfPermission != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
      }
    }
  }

  public void sendRecordResult() {
    // 无录音权限的回调
    JSONObject jsonObject = new JSONObject();
    JsCallback callback = null;
    if (jsCallback != null) {
      // The result is sent only when a jsCallback is registered, through a new NATIVE_CALLBACK
      // callback on that same WebView.
      callback = new JsCallback("NATIVE_CALLBACK", jsCallback.getWebView());
    }
    VoiceEvaluator evaluator = null;
    try {
      evaluator = VoiceEvaluator.getInstance(this);
      jsonObject.put("action_type", "resultCallback");
      JSONObject dataJson = new JSONObject();

      dataJson.put("errCode", 0);
      // If getRecordDuration() is 1 the evaluation is cancelled and no errMsg is added; otherwise
      // data is {"errCode":0,"errMsg":...}.
      if (evaluator.getRecordDuration() == 1) {
        evaluator.cancelEvaluating();
      } else {
        dataJson.put("errMsg", "没有录音权限,请去开启!");
      }
      jsonObject.put("data", dataJson);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (callback != null) {
      callback.invoke(jsonObject.toString());
    }
  }
}
