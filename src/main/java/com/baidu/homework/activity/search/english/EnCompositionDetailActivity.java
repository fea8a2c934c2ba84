/*
 * Shows a composition's evaluated HTML in a hybrid web view and lets the user open the modify
 * screen to search again. The extras written by createIntent are read in onCreate, and
 * setupWebView shows a loading view, loads the HTML and lets the web client switch to the main or
 * retry view. Script actions from the page run against this activity; those that need activity
 * results are held on the web view until onActivityResult passes the result to them and clears
 * them.
 */
package com.baidu.homework.activity.search.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.screen.SwitchViewUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.WebViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity showing the detail of English composition module
 **/
public class EnCompositionDetailActivity extends TitleActivity {
    /** The sid of composition to view. */
    String compositionSid;

    /** The original composition text. */
    String content;

    /** The html content of composition text. */
    String html;

    /** The view holding the main content view. */
    SwitchViewUtil viewSwitcher;

    /** The webView for showing html content. */
    HybridWebView webView;

    /**
     * @param context the activity
     * @param compSid the sid of composition
     * @param content the original composition text
     * @param html the html content of composition text
     * @return a new intent
     */
    public static Intent createIntent(Context context, String compSid, String content, String html) {
        // The three extra keys must match the ones onCreate reads back.
        Intent intent = new Intent(context, EnCompositionDetailActivity.class);
        intent.putExtra("INPUT_SID", compSid);
        intent.putExtra("INPUT_CONTENT", content);
        intent.putExtra("INPUT_HTML", html);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enzuowen_detail_activity_en_composition_detail);
        setRightText(R.string.enzuowen_detail_common_modify);
        setTitleText(R.string.enzuowen_detail_common_result_title);

        Intent intent = getIntent();
        if (intent != null) {
            compositionSid = intent.getStringExtra("INPUT_SID");
            content = intent.getStringExtra("INPUT_CONTENT");
            html = intent.getStringExtra("INPUT_HTML");
        }

        // The screen closes only when both sid and HTML are empty, so a sid with no HTML still
        // builds the views and loads empty content.
        if (TextUtils.isEmpty(compositionSid) && TextUtils.isEmpty(html)) {
            finish();
        } else {
            initViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Calls the page's resume hook only if the page defines it; the trailing void(0) gives
            // the javascript URL no result value.
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Same guarded pattern as onResume, for the page's pause hook.
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Request code 10 is the one onActivityResult checks to take the modified content and
        // HTML.
        startActivityForResult(EnCompositionModifyActivity.createIntent(this, compositionSid, content), 10);
        StatManager.trackEvent("EN_COMP_MODIFY_CLICK");
    }

    /** Initialize view here. */
    private void initViews() {
        webView = (HybridWebView) findViewById(R.id.enzuowen_detail_web_view);
        // The click listener serves as the retry action, so tapping the error view runs the whole
        // setup and load again.
        viewSwitcher = new SwitchViewUtil(this, webView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupWebView();
            }
        });
        setupWebView();
    }

    /** Load content to web view. */
    void setupWebView() {
        // The loading view stays up until onPageFinished shows the main view or onReceivedError
        // shows the retry view.
        viewSwitcher.switchTo(SwitchListViewUtil.ViewType.LOADING_VIEW);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes every long press, so the web view's default long-press
                // handling never runs.
                return true;
            }
        });

        webView.setWebViewClient(new HybridWebViewClient() {
            @Override
            public void onPageFinished(WebView wv, String url) {
                super.onPageFinished(wv, url);
                viewSwitcher.switchTo(SwitchListViewUtil.ViewType.MAIN_VIEW);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                viewSwitcher.switchTo(SwitchListViewUtil.ViewType.LOADING_ERROR_RETRY);
            }
        });

        webView.setJsActionListener(new JsActionListener() {
            @Override
            public void onAction(String action, JSONObject params, JsCallback jsCallback) {
                WebAction webAction = WebActionHandler.getAction(action);
                // Action names that WebActionHandler does not resolve are ignored.
                if (webAction == null) {
                    return;
                }
                if (webAction.isNeedOnActiviyResult) {
                    // The action is queued before it runs, so a result that arrives later still
                    // reaches it; a JSONException removes it from the queue again.
                    webView.getWebActions().add(webAction);
                }
                try {
                    webAction.onAction(EnCompositionDetailActivity.this, params, jsCallback);
                } catch (JSONException e) {
                    webView.getWebActions().remove(webAction);
                }
            }
        });

        webView.setJsEnabled(true);
        webView.setDomStorageEnabled(true);// 添加dom storage api 支持
        // Config.getHost() serves as the base URL, so relative links and resources in the HTML
        // resolve against that host.
        webView.loadDataWithBaseURL(Config.getHost(), html, "text/html", "utf-8", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every queued action gets this result, whatever the request code, and the queue is then
        // cleared, so each action gets at most one result.
        if (webView != null && !webView.getWebActions().isEmpty()) {
            for (WebAction action : webView.getWebActions()) {
                action.onActivityResult(this, webView, requestCode, resultCode, data);
            }
            webView.getWebActions().clear();
        }

        switch (requestCode) {
            case 10: // modify and re-search done
                if (resultCode == Activity.RESULT_OK && data != null) {
                    content = data.getStringExtra("OUTPUT_CONTENT");
                    html = data.getStringExtra("OUTPUT_HTML");

                    // refresh the content
                    if (webView != null) {
                        viewSwitcher.switchTo(SwitchListViewUtil.ViewType.LOADING_VIEW);
                        // The timestamp query makes the base URL differ from the first load and
                        // from earlier reloads.
                        webView.loadDataWithBaseURL(Config.getHost() + "?time=" + System.currentTimeMillis(),
                                html, "text/html", "utf-8", "");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is cleared, emptied of child views and destroyed in that order, and
            // only if initViews created it.
            WebViewUtils.clearWebView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
