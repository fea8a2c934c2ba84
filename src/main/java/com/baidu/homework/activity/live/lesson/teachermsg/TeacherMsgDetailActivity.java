/*
 * Shows a teacher message page in a hybrid web view and bridges its JavaScript actions to native
 * UI. onCreate reads the url and message id from the intent, then initWebView wires three kinds of
 * JS actions. A commentMenu action opens an animated bottom menu whose choices go back to the page
 * through the stored JsCallback. A loadFinished action updates the comment state and the message
 * id returned to the caller, and any other action is routed to a WebAction. The menu can also
 * report the message to the server, and pause and resume are forwarded to page hooks.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.android.volley.Request;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.TaskRunner;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.TeacherMsgRequestInput;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil.ViewType;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.OnScrollChangedListener;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.DurationTracker;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.homework.lib_lessondetail.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class TeacherMsgDetailActivity extends LiveBaseActivity implements
        ViewTreeObserver.OnGlobalLayoutListener {

    HybridWebView webView;

    private String url = "";

    /**
     * Callback from the latest commentMenu action; menu choices are sent through it, so a later
     * commentMenu replaces the target.
     */
    JsCallback menuCallback;

    /**
     * Starts from the intent extra and is replaced by the page's msgId on loadFinished; it is both
     * the result extra and the id that gets reported.
     */
    int msgId = 0;

    /**
     * Set from the page's haveComment value, where any non-zero number means true.
     */
    boolean haveComment = false;

    /**
     * Kept so the report response handler can pass the request to TaskRunner on a server error.
     */
    Request request;

    /**
     * Inflated lazily by showCommentMenu and set back to null on dismissal, so each new show after
     * a dismissal inflates a fresh copy.
     */
    ViewGroup menuView;

    /**
     * Menu mode sent by the page, -1 when no menu is open; the click handlers read it to choose
     * between reporting to the server and answering the page.
     */
    int menuType = -1;

    SwitchListViewUtil switchListView;

    /**
     * Builds the launch intent; the extra keys must match the ones read in onCreate.
     */
    public static Intent createIntent(Context context, String url, int msgId) {
        Intent intent = new Intent(context, TeacherMsgDetailActivity.class);
        intent.putExtra("INPUT_URL", url);
        intent.putExtra("msg_id", msgId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.live_base_teacher_msg_detail_activity);

        // The retry view reloads webView, which is only assigned later in initWebView; clicks can
        // only arrive after onCreate has finished.
        switchListView = new SwitchListViewUtil(this,
                R.id.webview_root_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.reload();
                    }
                });
        setSwapBackEnabled(false);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("INPUT_URL");
            msgId = intent.getIntExtra("msg_id", 0);
        }
        initWebView();

    }


    private void initWebView() {
        ErrorTipHybridWebView errorTipHybridWebView = (ErrorTipHybridWebView) findViewById(R.id.web_hybridwebview);

        // The result is set before anything loads, so the caller gets the intent's message id back
        // even if the page never reports its own.
        Intent intent = new Intent();
        intent.putExtra("msg_id", msgId);

        TeacherMsgDetailActivity.this.setResult(33333, intent);

        webView = errorTipHybridWebView.getWebView();
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Network images stay blocked until onLoadFinished turns the block off.
        webView.getSettings().setBlockNetworkImage(true);

        webView.setJsActionListener(new JsActionListener() {
            @Override
            public void onAction(String action, JSONObject params, final JsCallback callback) {
                // The callback is stored even when params carry no type, but the menu only opens
                // when a type is present.
                if (TextUtils.equals("commentMenu", action)) {
                    menuCallback = callback;
                    if (null != params && params.has("type")) {
                        try {
                            final int type = params.getInt("type");
                            showCommentMenu(type);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (TextUtils.equals("loadFinished", action)) {
                    // After load, a top-bar button opens the menu in type 2, the report mode.
                    setRightImageWithListener(R.drawable.ic_top_more,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showCommentMenu(2);
                                }
                            });
                    /*获取并设置评论状态及评论id*/
                    if (null != params) {
                        try {
                            // Values are read in order. A missing msgId still leaves haveComment
                            // updated but keeps the old id and result, and a missing haveComment
                            // changes neither.
                            haveComment = 0 != params.getInt("haveComment");
                            msgId = params.getInt("msgId");
                            Intent intent = new Intent();
                            intent.putExtra("msg_id", msgId);

                            TeacherMsgDetailActivity.this.setResult(33333, intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Any other action is resolved through the router by name; if the router
                    // throws or returns null, the action is dropped and the callback is never
                    // answered.
                    Bundle bundle = new Bundle();
                    bundle.putString("INPUT_ACTION", action);
                    WebAction webAction;
                    try {
                        webAction = (WebAction) routeFunctionWithBundle(Function.WEBACTIONMANAGER,
                                bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        webAction = null;
                    }

                    if (null != webAction) {
                        // 注册一下JsAction
                        addPendingWebAction(webAction);
                        try {
                            // Handlers always receive a JSON object, which is empty when the page
                            // sent none.
                            JSONObject jsonObject = null == params ? new JSONObject() : params;
                            webAction.onAction(TeacherMsgDetailActivity.this, jsonObject, callback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        webView.setWebClientListener(new HybridWebViewClient() {
            @Override
            public void onLoadFinished(WebView webView, String s) {
                // The image block is lifted for both outcomes, error or not.
                TeacherMsgDetailActivity.this.webView.getSettings()
                        .setBlockNetworkImage(false);
                // hasError comes from HybridWebViewClient. On error, the no-network view with its
                // retry button replaces the page; in both cases the page title goes to the title
                // bar when it is non-empty.
                if (hasError) {
                    switchListView.showView(ViewType.NO_NETWORK_VIEW);
                    if (!TextUtils.isEmpty(webView.getTitle())) {
                        setTitleBarText(webView.getTitle());
                    }
                } else {
                    switchListView.showView(ViewType.MAIN_VIEW);
                    if (!TextUtils.isEmpty(webView.getTitle())) {
                        setTitleBarText(webView.getTitle());
                    }
                }
            }

            @Override
            public void onLoadStarted(WebView webView, String s, Bitmap bitmap) {

            }


        });

        Uri uri = Uri.parse(url == null ? "" : url);

        if (!TextUtils.isEmpty(url)) {
            uri.getHost();
            // Common parameters are appended and the page is loaded with a Referer header built
            // from the device id; an empty url loads nothing.
            url = addCommonParams(url);
			Map<String, String> map = new HashMap<String, String>();
			map.put("Referer", "http://app.example/" + LiveCommon.getDeviceId());
			webView.loadUrl(url, map);
		}
		webView.setOnScrollChangedListener(new OnScrollChangedListener() {
			@Override
			public void onScrollChanged(View who, int left, int top, int oldLeft, int oldTop) {
				DisplayUtils.pxToDp(top);
			}
		});
	}

    /**
     * Appends a fixed query of token, app, channel, user and device values to url. It joins with &
     * when the url already has a ? and with ? otherwise, so "page" becomes "page?token=...&vc=..."
     * and "page?a=1" becomes "page?a=1&token=...". The _dc value is a fresh Math.random() on each
     * call, so repeated loads get different URLs. Null or empty input is returned unchanged.
     */
    public static String addCommonParams(String url) {
        StringBuilder commonUrl = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            commonUrl.append(url);
            if (url.contains("?")) {
                commonUrl.append("&");
            } else {
                commonUrl.append("?");
            }
            commonUrl.append(String.format(
                    Locale.getDefault(),
                    "%s=%s&vc=%s&channel=%s&_dc=%s&city=%s&province=%s&vcname=%s&cuid=%s&zbkvc=%s&os=%s",
                    "token", NetRequestHelper.token,
                    LiveCommon.getAppVersionCode(),
                    LiveCommon.getAppChannel(),
                    String.valueOf(Math.random()),
                    LiveCommon.getUserRole(),
                    LiveCommon.getBaseUrl(),
                    LiveCommon.getAppVersionName(),
                    LiveCommon.getDeviceId(),
                    "59",
                    "android"));
            return commonUrl.toString();
        }
        return url;
    }

    private void showCommentMenu(int type) {
        menuType = type;
        // The view is reused while it is still open. It is detached from any parent first, because
        // adding a view that already has a parent throws.
        if (menuView == null) {
            menuView = (ViewGroup) View.inflate(this,
                    R.layout.laoshishuo_comment_menu, null);
        }
        if (menuView.getParent() != null) {
            ((ViewGroup) menuView.getParent()).removeView(menuView);
        }

        menuView.findViewById(R.id.menu_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissCommentMenu();
                    }
                });

        // Reply answers the page with option 2, then closes the menu.
        menuView.findViewById(R.id.tv_reply).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuCallback != null) {
                            JSONObject result = new JSONObject();
                            try {
                                result.put("option", 2);
                                menuCallback.call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        dismissCommentMenu();
                    }
                });

        // In type 2 this button sends the server report instead of answering the page; otherwise
        // it answers option 0. Without a callback nothing is sent, but the menu still closes.
        menuView.findViewById(R.id.tv_delete).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (2 == menuType) {
                            reportMessage();
                        } else if (menuCallback != null) {
                            JSONObject result = new JSONObject();
                            try {
                                result.put("option", 0);
                                menuCallback.call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        dismissCommentMenu();
                    }
                });

        // Report answers the page with option 1 outside type 2, and reports to the server in type
        // 2.
        menuView.findViewById(R.id.tv_report).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (2 == menuType) {
                            reportMessage();
                        } else if (menuCallback != null) {
                            JSONObject result = new JSONObject();
                            try {
                                result.put("option", 1);
                                menuCallback.call(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        dismissCommentMenu();
                    }
                });

        menuView.findViewById(R.id.tv_cancle).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissCommentMenu();
                    }
                });


        // Report starts hidden. Types 1 and 3 show only delete, type 2 shows only report, and any
        // other type leaves reply and delete showing on a freshly inflated view.
        menuView.findViewById(R.id.tv_report).setVisibility(View.GONE);

        if (1 == type || 3 == type) {
            menuView.findViewById(R.id.tv_reply).setVisibility(View.GONE);
            menuView.findViewById(R.id.tv_report).setVisibility(View.GONE);
        } else if (2 == type) {
            menuView.findViewById(R.id.tv_reply).setVisibility(View.GONE);
            menuView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            menuView.findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
        }
        // The item list is laid out INVISIBLE so onGlobalLayout can measure its full height before
        // the slide-in animation; the menu is added over the whole content area.
        menuView.findViewById(R.id.ll_menu_item).getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
        menuView.findViewById(R.id.ll_menu_item).setVisibility(View.INVISIBLE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(menuView);
    }

    /**
     * Clears menuType. When the menu is attached, it also removes it and drops the reference, so
     * the next show inflates a new one.
     */
    void dismissCommentMenu() {
        menuType = -1;
        if (menuView != null && menuView.getParent() != null) {
            ((ViewGroup) menuView.getParent()).removeView(menuView);
            menuView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also dispatched to the web view, for web actions started from the page.
        super.dispatchWebActivityResult(webView, requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts duration tracking keyed by this activity's toString.
        DurationTracker.getInstance().start(toString());

        if (webView != null) {
            // Calls the page's fePageResume hook if the page defines one. The trailing void(0)
            // makes the javascript: URL evaluate to undefined, so the page content is not
            // replaced.
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Pause counterpart of the resume hook, with the same guard and void(0).
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Posts msgId to the report endpoint. On a non-empty response, errNo 0 gives the success
     * toast. Any other errNo shows errstr as a toast, or a fallback text when it is empty, and
     * passes the error with the stored request to TaskRunner. Because errstr is read with
     * getString, a response without it raises JSONException and shows nothing. Transport failures
     * show a network error toast.
     */
    final void reportMessage() {

        Map<String, Object> param = new LinkedHashMap<String, Object>();
        param.put("msgId", msgId);
        request = NetRequestHelper.sendRequest(this, new TeacherMsgRequestInput("/course/teachersay/addreport",
                param, 0), new NetResponseListener() {

            @Override
            public void onResponse(Object response) {
                String json = (String) response;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        int errNo = jsonObj.getInt("errNo");
                        String errstr = jsonObj.getString("errstr");
                        if (errNo == 0) {
                            ToastUtil.show("举报成功");
                        } else {
                            ToastUtil.show(TextUtils.isEmpty(errstr) ? "举报失败" : errstr);
                            NetErrorCodes error = NetErrorCodes.create(errNo,
                                    jsonObj.optString("errstr"));
                            TaskRunner.handleRequestError(request, error);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new NetErrorListener() {

            @Override
            public void onErrorResponse(NetError error) {
                ToastUtil.show("网络错误");
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        // Runs after the menu is added. The listener removes itself first, so the animation starts
        // once per show.
        if (menuView != null) {
            final View navMenuView = menuView.findViewById(R.id.ll_menu_item);
            navMenuView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
            // 获取目标高度
            final int measuredHeight = navMenuView.getMeasuredHeight();
            // The height grows from 0 to the measured height over 400 ms; with a measured height
            // of 300 px, a fraction of 0.5 sets 150 px.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, measuredHeight);
            // 添加动画变化监听
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (float) animation.getAnimatedFraction()
                            * measuredHeight;
                    ViewGroup.LayoutParams layoutParams = navMenuView.getLayoutParams();
                    // 控制宽度不变，变化高度
                    layoutParams.height = (int) currentValue;
                    // 设置高度参数
                    navMenuView.setLayoutParams(layoutParams);
                    // The list stays invisible until the first frame with a fraction above 0, so
                    // its full-size measuring layout is never shown.
                    if (navMenuView.getVisibility() != View.VISIBLE) {
                        if (animation.getAnimatedFraction() > 0f) {
                            navMenuView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            valueAnimator.setDuration(400);
            valueAnimator.start();
        }
    }

}
