/*
 * Shows a teacher's detail page in a hybrid web view under a title bar that fades in as the page
 * scrolls. The static createIntent variants build a relative page URL from the teacher id and
 * store it with naming and tracking extras. readIntentExtras prefixes the URL and reads the extras
 * back, then initViews appends query parameters, loads the page and wires page actions, scrolling
 * and the back button. Web actions requested by the page are looked up through the router and run
 * against this activity, and activity results are passed back to the web view.
 */
package com.baidu.homework.activity.live.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.OnScrollChangedListener;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.DurationTracker;
import com.baidu.homework.router.Function;
import com.homework.lib_lessondetail.R;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/basework/live/teacherdetail")
public class TeacherDetailActivity extends LiveBaseActivity {

    /**
     * Holds the relative path first; readIntentExtras prefixes it and initViews appends the query
     * parameters before loading it.
     */
    private String url = "";
    private HybridWebView webView;
    @Autowired(name = "logpatch")
    String logPatch = "";
    @Autowired(name = "from")
    String sourceFrom;
    @Autowired(name = "lastfrom")
    String lastFrom;
    @Autowired(name = "teacher_name")
    String teacherName = "";
    TextView teacherNameView;
    RelativeLayout titleBar;

    /**
     * The sourceFrom argument is stored under "lastfrom" and lastFrom under "from".
     * readIntentExtras reads them back the same crossed way, so the fields end up with the values
     * passed here.
     */
    public static Intent createIntent(Context context, String url, int courseId, String teacherName, String sourceFrom, String lastFrom, String logPatch, long teacherUid, long sid) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("course_id", courseId);
        intent.putExtra("logpatch", logPatch);
        intent.putExtra("lastfrom", sourceFrom);
        intent.putExtra("from", lastFrom);
        intent.putExtra("teacher_name", teacherName);
        intent.putExtra("teacher_uid", teacherUid);
        intent.putExtra("sid", sid);
        return intent;
    }

    /**
     * Uses the same fixed tag for both tracking values, so the extra crossing makes no difference
     * here.
     */
    public static Intent createIntent(Context context, long teacherId, String teacherName) {
        return createIntent(context, getBaseUrl(context) + teacherId, 0, teacherName, "from_live_class", "from_live_class", "", teacherId, -1);
    }

    public static Intent createIntent(Context context, long teacherId, String teacherName, String sourceFrom, String lastFrom, String logPatch) {
        // The overload's lastFrom is passed in the sourceFrom position and the other way round.
        // For example, sourceFrom "a" and lastFrom "b" end with the field sourceFrom "b" and
        // lastFrom "a", so the URL gets lastfrom=b and fr=a.
        return createIntent(context, getBaseUrl(context) + teacherId, 0, teacherName, lastFrom, sourceFrom, logPatch, teacherId, -1);
    }

    public static Intent createUserIntent(Context context, long teacherId, String teacherName) {
        return createIntent(context, getBaseUrl(context) + teacherId, 0, teacherName, "from_user_tab", "from_user_tab", "", teacherId, -1);
    }

    public static Intent createCommonIntent(Context context, long teacherId, String teacherName, String sourceFrom, String lastFrom, long sid) {
        // Passes the tracking values crossed like the overload above, and also forwards sid, which
        // the other teacher-id overloads set to -1.
        return createIntent(context, getBaseUrl(context) + teacherId, 0, teacherName, lastFrom, sourceFrom, "", teacherId, sid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayoutWithTitle(R.layout.activity_live_teacher_detail, true);
        // readIntentExtras has to run before initViews, which reads teacherName, url and the
        // tracking fields.
        readIntentExtras();
        initViews();
    }
    private void readIntentExtras() {

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            if (url != null) {
                // With no "url" extra the field stays empty, and only the query parameters
                // appended in initViews are loaded.
                this.url = LiveCommon.getAppName() + url;
            }
            // These reads replace any router-injected values. A missing extra leaves the field
            // null, which the string concatenation in initViews writes as the text null.
            logPatch = intent.getStringExtra("logpatch");
            sourceFrom = intent.getStringExtra("lastfrom");
            lastFrom = intent.getStringExtra("from");
            teacherName = intent.getStringExtra("teacher_name") == null ? "" : intent.getStringExtra("teacher_name");
        }
    }

    private void initViews() {
        ErrorTipHybridWebView errorHybridWebview = (ErrorTipHybridWebView) findViewById(R.id.web_hybridwebview);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        teacherNameView = (TextView) findViewById(R.id.teacher_name);
        teacherNameView.setText(teacherName);
        webView = errorHybridWebview.getWebView();
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setActionListener(new JsActionListener() {

            @Override
            public void onAction(final String action, final JSONObject json, final JsCallback callback) {
                WebAction webAction = null;
                Bundle bundle = new Bundle();
                bundle.putString("INPUT_ACTION", action);
                try {
                    // The router returns the handler for the named action. A lookup that throws or
                    // returns null makes the page's request do nothing beyond the printed stack
                    // trace.
                    webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webAction != null) {
                    try {
                        // The action is registered with the base activity before it runs against
                        // this activity with the page's JSON and callback.
                        addPendingWebAction(webAction);
                        webAction.onAction(TeacherDetailActivity.this, json, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        url = UrlParamsBuilder.appendCommonParams(url);
        // The tracking values are appended without encoding, after the common parameters added
        // just above, and the title bar height is sent in dp so the page can lay out beneath it.
        url += "&logpath=" + logPatch;
        url += "&lastfrom=" + sourceFrom;
        url += "&fr=" + lastFrom;
        url += "&titleBarHeight=" + DisplayUtils.pxToDp(getResources().getDimension(R.dimen.title_bar_height));
        DebugLogger.log(url);
        webView.loadUrl(url);
        webView.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
                // Fades the title bar in while the page scrolls from 105dp to 165dp.
                int curY = DisplayUtils.pxToDp(t);
                // Between 105 and 165 dp the alpha is 255 * (curY - 105) / 60 in hex; for example,
                // curY 135 gives 127, so the colour is #7fF2F2F2. A value such as 4 is zero-padded
                // to 04, and the largest, 250, is fa.
                if (curY < 165 && curY > 105) {
                    int dy = (curY - 105);
                    String alpha = Integer.toHexString(255 * dy / 60);
                    if (alpha.length() < 2) {
                        alpha = "0" + alpha;
                    }
                    if (alpha.length() == 2) {
                        titleBar.setBackgroundColor(Color.parseColor("#" + alpha + "F2F2F2"));
                    }
                    teacherNameView.setVisibility(View.GONE);
                } else if (curY < 105) {
                    titleBar.setBackgroundColor(Color.parseColor("#00000000"));
                    teacherNameView.setVisibility(View.GONE);
                } else if (curY > 165) {
                    titleBar.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    teacherNameView.setVisibility(View.VISIBLE);
                }
            }
        });


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker is keyed by this instance's toString(), so each start here pairs with the
        // stop in onPause.
        DurationTracker.getInstance().start(toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        long duration = DurationTracker.getInstance().stop(toString());
        if (duration > 0) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view also gets every result, so web actions that started another screen can
        // receive its outcome.
        super.dispatchWebActivityResult(webView, requestCode, resultCode, data);
    }

    private static String getBaseUrl(Context context) {

        // The context is not used, and callers append the teacher id directly after teacherUid=.
        return "/course/teachersay/index#/teacherDetail?teacherUid=";

    }
}
