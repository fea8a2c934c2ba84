/*
 * Shows one course's detail page as a hybrid WebView under an overlay title bar, and backs that
 * page with native actions. initViews builds and loads the course URL and wires the JS-action,
 * page-status and scroll listeners. loadCourseDetail separately fetches a Coursedetailv1 into
 * courseDetail, which sharing and startPay read, and the requesting flag keeps one such request in
 * flight at a time. startPay and checkShoppingList send the user to login, phone binding, free
 * enrolment or web pay. onActivityResult reloads both page and data when those screens return.
 */
package com.baidu.homework.activity.live.lesson;

import com.baidu.homework.common.net.model.v1.Courseaddv1$Input;
import com.baidu.homework.common.net.model.v1.Coursedetailv1$Input;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.pay.LivePaySuccessWebActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courseaddv1;
import com.baidu.homework.common.net.model.v1.Coursedetailv1;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.PageStatusListener;
import com.baidu.homework.common.ui.widget.ScrollChangeListener;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.LiveWebNavigator;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.DurationTracker;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework.router.service.ShareUtilService;
import com.homework.lib_lessondetail.R;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path; CourseDetailActivity$$ARouter$$Autowired fills the
 * annotated fields below from extras of the same names.
 */
@Route(path = "/basework/live/coursedetail")
public class CourseDetailActivity extends LiveBaseActivity {
    /**
     * Request codes given to startActivityForResult or login; onActivityResult matches them to
     * decide when to reload. REQUEST_CODE_SHOPPINGLIST is also the login request code, and
     * startPay passes the literal 1005, equal to REQUEST_CODE_MODIFY_PHONE.
     */
    public static final int REQUEST_CODE_MODIFY_PHONE = 1005;
    public static final int REQUEST_CODE_ENROLL = 1008;
    public static final int REQUEST_CODE_SHOPPINGLIST = 1002;
    public static final int REQUEST_CODE_SHOPCART_WEBPAY = 1006;

    /**
     * Course to show, sent in the page URL and the detail request; a value of 0 or below makes
     * startPay send the user to login instead of paying.
     */
    @Autowired(name = "courseid")
    public int courseId;
    @Autowired(name = "lastfrom")
    public String lastFrom;
    @Autowired(name = "extra")
    public String extra;
    @Autowired(name = "logpath")
    String logPath;
    @Autowired(name = "fr")
    public String fr;
    /**
     * Third input of the detail request; starts as an empty string, but any intent or parameter
     * read may overwrite it with null.
     */
    @Autowired(name = "position")
    String position = "";
    /**
     * Latest detail response, null until the first request succeeds. Sharing and startPay do
     * nothing while it is null, and onPageStarted re-requests while it lacks a course with a
     * positive id.
     */
    public Coursedetailv1 courseDetail;
    HybridWebView webView;
    TextView titleText;
    RelativeLayout courseTitleBar;
    View titleLine;
    ImageView backImg;
    ImageView shareImg;
    PopupWindow popupWindow;

    /**
     * JS callback saved by checkShoppingList and answered either there or in
     * reportShoppingListChange, which relies on it having been set first.
     */
    private JsCallback shoppingListCallback;
    /**
     * Waiting dialog for free enrolment; both the success and the error listener dismiss it.
     */
    public final DialogUtil loadingDialog = new DialogUtil();

    /**
     * Builds an explicit Intent carrying the extra keys that handleIntent, onIntentParsed and the
     * Autowired injector read back.
     */
    public static Intent createIntent(Context mContext, int courseId, String fr, String from, String path) {
        Intent intent = new Intent(mContext, CourseDetailActivity.class);
        intent.putExtra("lastfrom", from);
        intent.putExtra("fr", fr);
        intent.putExtra("logpath", path);
        intent.putExtra("courseid", courseId);
        return intent;
    }

    /**
     * Stores extraInfo under "position", an empty string under "extra", and sId under its own key.
     */
    public static Intent createIntent(Context mContext, int courseId, String fr, String from, String extraInfo,
            long sId, String path) {
        Intent intent = new Intent(mContext, CourseDetailActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("fr", fr);
        intent.putExtra("lastfrom", from);
        intent.putExtra("logpath", path);
        intent.putExtra("extra", "");
        intent.putExtra("position", extraInfo);
        intent.putExtra("sId", sId);
        return intent;
    }

    /**
     * The base title bar is hidden because the layout's own courseTitleBar overlays the page.
     * initViews starts the page load, and reloadCourseDetail fetches the detail data alongside it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_course_detail_activity);
        setTitleBarVisible(false);
        initViews();
        reloadCourseDetail();

    }

    /**
     * Reads the same keys as the injector, but courseId falls back to 0 rather than its prior
     * value; a null intent leaves every field unchanged.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            this.courseId = intent.getIntExtra("courseid", 0);
            this.lastFrom = intent.getStringExtra("lastfrom");
            this.fr = intent.getStringExtra("fr");
            this.logPath = intent.getStringExtra("logpath");
            this.extra = intent.getStringExtra("extra");
            this.position = intent.getStringExtra("position");
        }
    }

    /**
     * Refills the same six fields from the base class's getParam and getIntParam, with courseId
     * defaulting to 0.
     */
    @Override
    protected void onIntentParsed() {
        this.courseId = this.getIntParam("courseid", 0);
        this.lastFrom = this.getParam("lastfrom");
        this.fr = this.getParam("fr");
        this.logPath = this.getParam("logpath");
        this.extra = this.getParam("extra");
        this.position = this.getParam("position");
    }

    /**
     * Only scrollY == 1 triggers the slide, which moves the content layout up by one title-bar
     * height over 300 ms and shows courseTitleBar when the animation ends. Any other value hides
     * courseTitleBar and shows the base title bar instead.
     */
    public void updateTitleBar(int scrollY) {
        if (1 == scrollY) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getContentLayout().getLayoutParams();
            // The negative bottom margin equals the upward translation, so the content layout
            // extends by the same amount it is shifted and its bottom edge stays filled.
            params.bottomMargin = -(int) getResources().getDimension(R.dimen.live_title_bar_height);
            getContentLayout().setLayoutParams(params);
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(getContentLayout(), "translationY",
                    -getResources().getDimension(R.dimen.live_title_bar_height));
            mAnimator.setDuration(300);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    courseTitleBar.setVisibility(View.VISIBLE);
                }
            });
            mAnimator.start();
        } else {
            courseTitleBar.setVisibility(View.GONE);
            setTitleBarVisible(true);
        }
    }

    /**
     * Binds the overlay bar's views, configures the WebView, builds and loads the course URL, then
     * attaches the page-status and scroll listeners.
     */
    private void initViews() {
        courseTitleBar = (RelativeLayout) findViewById(R.id.live_base_course_title_tar);
        titleLine = findViewOf(R.id.live_base_course_title_line_view);
        backImg = (ImageView) findViewOf(R.id.live_base_course_title_back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareImg = (ImageView) findViewOf(R.id.live_base_course_title_share_img);
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClicked(null);
            }
        });

        titleText = (TextView) findViewById(R.id.live_base_course_title_text);
        // Icons start white for the transparent bar over the top of the page; the scroll listener
        // switches their tint.
        backImg.setImageDrawable(createTintedBackIcon(android.R.color.white));
        shareImg.setImageDrawable(createTintedShareIcon(android.R.color.white));

        this.webView = ((ErrorTipHybridWebView) findViewById(R.id.web_hybridwebview)).getWebView();
        this.webView.setHapticFeedbackEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        // Network images stay blocked until onPageFinished, so the page's text can render first.
        this.webView.getSettings().setBlockNetworkImage(true);
        // Each JS action name is resolved to a WebAction through the router. An unknown name or a
        // router exception leaves action null, and the call is dropped without answering the
        // callback.
        this.webView.setJsActionListener(new JsActionListener() {
            @Override
            public void onAction(String actionName, JSONObject params, JsCallback callback) {
                WebAction action = null;
                Bundle bundle = new Bundle();
                bundle.putString("INPUT_ACTION", actionName);

                try {
                    action = (WebAction) routeFunctionWithBundle(Function.WEBACTIONMANAGER, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (action != null) {
                    addPendingWebAction(action);

                    try {
                        // Actions always receive a JSONObject: a null params becomes an empty one.
                        if(params == null) {
                            params = new JSONObject();
                        }

                        action.onAction(CourseDetailActivity.this, params, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Looks up the locally stored set of marked courses. Entries are the course id followed by
        // the literal "courseId", so course 123 matches "123courseId"; a lookup exception or a
        // null set counts as not marked.
        Bundle bundleTmp = new Bundle();
        bundleTmp.putString("INPUT_ENUM_NAME", "KEY_LIVE_COURSE_MARK");
        HashSet<String> localCourseSet = null;
        try {
            localCourseSet = (HashSet<String>) LiveBaseActivity.routeFunctionWithBundle(Function.KEY_LIVE_DATA, bundleTmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean inCart = false ;
        if (localCourseSet != null) {
            inCart = localCourseSet.contains(this.courseId+"courseId");
        }
        int isMarked = inCart ? 1 : 0;


        // URL order: app base and course path with courseid and ismark (1 or 0), then the common
        // params, then lastfrom, fr, titleBarHeight and logpath. Values are concatenated
        // unencoded, so a null field appears as the text "null".
        String courseUrl = LiveCommon.getAppName()
                + "/goods/na/course/info?courseid=" + courseId + "&ismark="+isMarked;

        courseUrl = UrlParamsBuilder.appendCommonParams(courseUrl);
        // titleBarHeight is the overlay bar's height converted from px to dp for the page.
        courseUrl += "&lastfrom=" + lastFrom + "&fr=" + fr
                + "&titleBarHeight=" + DisplayUtils.pxToDp(getResources().getDimension(R.dimen.live_title_bar_height))
                + "&logpath=" + logPath;
        DebugLogger.log(courseUrl);
        this.webView.loadUrl(courseUrl);
        this.webView.setPageStatusListener(new PageStatusListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Each page start retries the detail request while no course with a positive id
                // has arrived; the requesting flag drops the retry if a request is already
                // running.
                if ((courseDetail == null || courseDetail.course == null || courseDetail.course.courseId <= 0)) {
                    reloadCourseDetail();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Once the page finishes, images are unblocked and the page title fills both the
                // overlay title and the base title bar.
                CourseDetailActivity.this.webView.getSettings().setBlockNetworkImage(false);
                titleText.setText(webView.getTitle());
                setTitleBarText(webView.getTitle());
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            }

        });

        this.webView.setScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
                // Any scroll offset above 0 dp turns the overlay bar opaque white with dark icons,
                // a title and a divider; returning to the top restores the transparent bar with
                // white icons and hides both title and divider.
                if (DisplayUtils.pxToDp(t) > 0) {
                    backImg.setImageDrawable(createTintedBackIcon(R.color.live_common_text_item_color));
                    shareImg.setImageDrawable(createTintedShareIcon(R.color.live_common_text_item_color));
                    titleText.setVisibility(View.VISIBLE);
                    titleLine.setVisibility(View.VISIBLE);
                    courseTitleBar.setBackgroundResource(android.R.color.white);
                } else {
                    backImg.setImageDrawable(createTintedBackIcon(android.R.color.white));
                    shareImg.setImageDrawable(createTintedShareIcon(android.R.color.white));
                    titleText.setVisibility(View.GONE);
                    titleLine.setVisibility(View.GONE);
                    courseTitleBar.setBackgroundResource(android.R.color.transparent);
                }
            }
        });
    }

    /**
     * Wraps the back drawable with DrawableCompat so setTint also works on older platforms. The
     * argument is a color resource id, resolved through ContextCompat.getColor, not a color value.
     */
    final Drawable createTintedBackIcon(int tintColorId) {
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.new_common_title_selector_left_button_bg);
        upArrow = DrawableCompat.wrap(upArrow);
        DrawableCompat.setTint(upArrow, ContextCompat.getColor(this, tintColorId));
        return upArrow;
    }

    /**
     * Same steps as createTintedBackIcon, applied to the share icon.
     */
    final Drawable createTintedShareIcon(int tintColorId) {
        Drawable upShare = ContextCompat.getDrawable(this, R.drawable.live_course_detail_share_icon);
        upShare = DrawableCompat.wrap(upShare);
        DrawableCompat.setTint(upShare, ContextCompat.getColor(this, tintColorId));
        return upShare;
    }

    @Override
    public void onRightButtonClicked(final View v) {
        if (null != this.courseDetail && null != this.courseDetail.shareInfo) {
            String shareTitle = TextUtils.isEmpty(courseDetail.shareInfo.shareTitle) ? getString(R.string.app_name) : courseDetail.shareInfo.shareTitle;
            String shareContent = TextUtils.isEmpty(courseDetail.shareInfo.shareContent) ? "学而乐课堂,让学习更简单" : courseDetail.shareInfo.shareContent;
            String shareUrl = TextUtils.isEmpty(courseDetail.shareInfo.shareUrl) ? "http://a.app.qq.com/o/simple.jsp?pkgname=com.baidu.homework&g_f=991653" : courseDetail.shareInfo.shareUrl;
            String commonShare = shareTitle + shareUrl;

            if (LiveCommon.isAirClassApp()) {
                commonShare += " (想了解更多?@学而乐App ,下载App: https://live.example )";
            } else {
                commonShare += " (想了解更多?@学而乐App ,下载App: http://www.example )";
            }
            ARouter.getInstance().navigation(ShareUtilService.class).share(
                    this,
                    shareTitle,
                    shareContent,
                    shareUrl,
                    "",
                    commonShare,
                    R.drawable.ic_launcher,
                    "courseDetailShare",
                    "CourseDetail", true, null);
        }
    }

    /**
     * Enables the base bar's right share image only while the activity is alive and the response
     * has a non-empty share URL; otherwise the button keeps its current state.
     */
    void updateShareButton(Coursedetailv1 course) {
        if (!isFinishing() && course != null && course.shareInfo != null
                && !TextUtils.isEmpty(course.shareInfo.shareUrl)) {
            createTintedShareIcon(R.color.live_common_text_item_color);
            setRightImage(R.drawable.live_course_detail_share_icon);
            setRightEnabled(true);
        }
    }

    /**
     * Refreshes the data only; the WebView is not reloaded.
     */
    void reloadCourseDetail() {
        loadCourseDetail(false);
    }

    /**
     * True while a detail request is in flight. loadCourseDetail returns at once while it is set,
     * and both the success and the error listener clear it.
     */
    boolean requesting = false;

    /**
     * With reLoad true it also reloads the WebView before requesting. A retry from onPageStarted
     * while requesting is still set is ignored, so the reload does not start a second request.
     */
    public void loadCourseDetail(boolean reLoad) {
        if (this.requesting) {
            return;
        }
        this.requesting = true;
        if (reLoad) {
            try {
                webView.reload();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Start time lets the error log report how long the failed request took.
        final long startTime = TimeUtils.now();
        NetRequestHelper.request(this, Coursedetailv1$Input.buildInput(this.courseId, this.lastFrom, this.position),
                new NetResponseListener<Coursedetailv1>() {

                    @Override
                    public void onResponse(Coursedetailv1 response) {
                        onCourseDetailLoaded(response);
                    }

                    public void onCourseDetailLoaded(Coursedetailv1 response) {
                        requesting = false;
                        CourseDetailActivity.this.courseDetail = response;
                        updateShareButton(courseDetail);
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // The input is rebuilt from the current fields only for the log entry.
                        LiveStatLogger.logNetError(Coursedetailv1$Input.buildInput(courseId, lastFrom, position).toString(), error, startTime);
                        requesting = false;
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Runs through the base class's runThrottled. With course data present, the first matching
     * case wins: not logged in or courseId <= 0 goes to login, no phone opens phone binding, price
     * 0 enrols for free, and anything else opens the web pay URL from obj. With courseDetail or
     * its course null, nothing happens.
     */
    public void startPay(final JSONObject obj) {
        runThrottled(new ResultCallback() {
            @Override
            public void callback(Object createTime) {
                if (null != courseDetail && null != courseDetail.course) {
                    if (!LiveCommon.getInstance().isLogin() || CourseDetailActivity.this.courseId <= 0) {
                        LiveCommon.getInstance().login(CourseDetailActivity.this, REQUEST_CODE_SHOPPINGLIST);
                    } else if (TextUtils.isEmpty(LiveCommon.getInstance().getUser().phone)) {
                        Bundle modifyPhones = new Bundle();
                        modifyPhones.putString("input_title", "绑定手机号");
                        try {
                            // Phone binding returns with code 1005, so onActivityResult reloads
                            // only when that screen reports RESULT_OK.
                            startActivityForResult(FunctionRouter.createIntent(Function.ModifyPhone, modifyPhones), 1005);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (0 == courseDetail.course.price) {

                        loadingDialog.showWaitingCancelable(CourseDetailActivity.this, "报名中……", false);

                        final long startTime = TimeUtils.now();
                        NetRequestHelper.request(CourseDetailActivity.this,
                                Courseaddv1$Input.buildInput(courseDetail.course.courseId, -1, 0, "", lastFrom),
                                new NetResponseListener<Courseaddv1>() {

                                    @Override
                                    public void onResponse(Courseaddv1 response) {
                                        onOrderCreated(response);
                                    }

                                    public void onOrderCreated(Courseaddv1 response) {
                                        loadingDialog.dismissWaiting();
                                        // The order id is passed as a string to the pay-success
                                        // page; its return, under REQUEST_CODE_ENROLL, always
                                        // reloads page and data.
                                        CourseDetailActivity.this.startActivityForResult(
                                                LivePaySuccessWebActivity.createIntent(
                                                        CourseDetailActivity.this, "" + response.orderId, 0, "",
                                                        lastFrom), REQUEST_CODE_ENROLL);
                                    }
                                },
                                new NetErrorListener() {
                                    @Override
                                    public void onErrorResponse(NetError error) {
                                        LiveStatLogger.logNetError(Courseaddv1$Input.buildInput(courseDetail.course.courseId, -1, 0, "", lastFrom).toString(), error, startTime);
                                        loadingDialog.dismissWaiting();
                                        // Closes the dialog first, then shows the server's error
                                        // text as a toast.
                                        DialogUtil.showToast(CourseDetailActivity.this, error.getErrorCode().getErrorInfo(), false);
                                    }
                                });
                    } else {
                        // A paid course needs a non-empty useFePayUrl in obj; without it nothing
                        // opens.
                        String useFePayUrl = obj.optString("useFePayUrl", "");

                        if (!TextUtils.isEmpty(useFePayUrl)) {
                            LiveWebNavigator.openCartWebPay(CourseDetailActivity.this, useFePayUrl, REQUEST_CODE_SHOPCART_WEBPAY);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tracks an add or remove stat event, answers shoppingListCallback with a JSON that holds
     * assistantId (default -1) only when result data is given, then refreshes the course data. The
     * callers shown pass null data, so they send an empty JSON.
     */
    private void reportShoppingListChange(boolean added, final Intent data, int requestCode) {
        if (added) {
            StatManager.trackEvent("LIVE_DETAIL_ADD_TO_SHOPPING_LIST_CLICKED");
        } else {
            StatManager.trackEvent("LIVE_DETAIL_REMOVE_OUT_SHOPPING_LIST_CLICKED");
        }

        JSONObject json = new JSONObject();

        if (data!= null) {
            long assistantId = data.getLongExtra("RESULT_ASSISTANT_ID", -1);
            try {
                json.put("assistantId", assistantId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        shoppingListCallback.call(json);
        reloadCourseDetail();
    }

    /**
     * Without login it starts login and does not keep the callback. Otherwise the sign of
     * requestCode picks the reply: negative reports a removal, positive an addition, and 0 answers
     * with an empty JSON once courseDetail exists. At 0 with courseDetail still null, the callback
     * is saved but not called.
     */
    public void checkShoppingList(int requestCode, JsCallback callback) {
        if (!LiveCommon.getInstance().isLogin()) {
            LiveCommon.getInstance().login(this, REQUEST_CODE_SHOPPINGLIST);
        } else {
            shoppingListCallback = callback;
            if (requestCode < 0) {
                reportShoppingListChange(false, null, requestCode);
            } else if (requestCode > 0) {
                reportShoppingListChange(true, null, requestCode);
            } else if (requestCode == 0 && null != courseDetail) {

                if (null != courseDetail.course && courseDetail.course.courseType == 2 && !isFinishing()) {

                    JSONObject json = new JSONObject();
                    shoppingListCallback.call(json);

                } else {
                    JSONObject json = new JSONObject();

                    shoppingListCallback.call(json);
                }

            }
        }
    }

    /**
     * Results go to the web page first through dispatchWebActivityResult. Then phone binding
     * reloads page and data only on RESULT_OK, while enrolment, login or shopping list, and web
     * pay reload on any result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.dispatchWebActivityResult(this.webView, requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_MODIFY_PHONE && resultCode == RESULT_OK) {
            loadCourseDetail(true);
        }

        if (requestCode == REQUEST_CODE_ENROLL) {
            loadCourseDetail(true);
        }

        if (requestCode == REQUEST_CODE_SHOPPINGLIST || requestCode == REQUEST_CODE_SHOPCART_WEBPAY) {
            loadCourseDetail(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a duration timer keyed by this instance's toString, then calls the page's
        // fePageResume hook. The guard skips pages without the hook, and void(0) keeps the
        // javascript: URL from replacing the loaded document.
        DurationTracker.getInstance().start(this.toString());
        if (this.webView != null) {
            this.webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }

    }


    @Override
    public void onPause() {
        // Stops the timer under the same key used in onResume and calls the page's fePagePause
        // hook, guarded the same way.
        super.onPause();
        if (DurationTracker.getInstance().stop(this.toString()) > 0) {
        }
        if (this.webView != null) {
            this.webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing before the activity is destroyed; a dismiss
        // exception is only printed.
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();

    }

    @Override
    public void finish() {
        // When the router reports that the index activity was not created, it starts it with
        // intent_type 2 and no transition animation before finishing, so closing this page leaves
        // an index screen behind it.
        if(!FunctionRouter.performAction(Function.INDEX_ACTIVITY_ISCREATE)){
            Bundle bundle = new Bundle();
            bundle.putInt("intent_type", 2);
            try {
                startActivity(FunctionRouter.createIntent(Function.INDEX_ACTIVITY, bundle));
                overridePendingTransition(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.finish();
    }
}
