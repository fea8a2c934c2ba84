/*
 * Shows a hybrid web page in a titled screen. parseIntent first reads the URL, source, title,
 * extra and right-button icon from the launching intent. initWebView then appends the common
 * parameters and the source, loads the page and routes JavaScript actions to WebActionHandler.
 * Network images stay blocked until a page finishes loading. The right button opens another
 * instance of this activity on a help URL built from extra.
 */
package com.baidu.homework.activity.live.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.widget.WebPageListener;
import com.baidu.homework.common.utils.UrlUtils;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMenuMallWebActivity extends TitleActivity {

    public String url;
    String province;
    String extra;
    private TextView titleView;
    protected HybridWebView webView;
    protected String from;
    private String title = "";
    private int rightResource = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_mine_hybrid_webview);
        setSwapBackEnabled(false);

        parseIntent(getIntent());
        initWebView();
    }

    /**
     * A non-empty intent title always wins over the argument. Page titles from onPageFinished
     * therefore only show when no title came with the intent.
     */
    @Override
    public void setRightText(String right) {
        if (!TextUtils.isEmpty(title)) {
            super.setRightText(title);
        } else {
            super.setRightText(right);
        }
    }

    /**
     * Called after the title view is reset and before the web view is configured. It does nothing
     * here, so a subclass can hook in at that point.
     */
    public void onWebInitialized() {
    }

    private void initWebView() {
        setRightText(title);
        webView = ((ErrorTipHybridWebView) findViewById(R.id.web_view)).getWebView();
        titleView = (TextView) findViewById(R.id.title);

        titleView.setText("");
        titleView.setVisibility(View.VISIBLE);

        onWebInitialized();

        webView.setHapticFeedbackEnabled(false);
        // Images remain blocked until onPageFinished turns this back off.
        webView.getSettings().setBlockNetworkImage(true);


        webView.setJsActionListener(new JsActionListener() {
            @Override
            public void onAction(String action, JSONObject params, JsCallback callback) {
                WebAction webAction = WebActionHandler.getWebAction(action);
                if (webAction != null) {
                    try {
                        // A missing params object is replaced by an empty JSONObject, so every
                        // action receives a non-null object.
                        if (params == null) {
                            params = new JSONObject();
                        }
                        webAction.onAction(LiveMenuMallWebActivity.this, params, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        url = UrlParamsBuilder.appendCommonParams(url);
        // The source is joined with "&" after the common parameters. A null source is appended as
        // the text null.
        url = url + "&from=" + from;
        UrlUtils.checkUrl(url);

        loadPageUrl();

        webView.setPageListener(new WebPageListener() {
            @Override
            public void onPageFinished(final WebView webview, final String url) {
                webView.getSettings().setBlockNetworkImage(false);
                if (!TextUtils.isEmpty(webview.getTitle())) {
                    setRightText(webview.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {

            }
        });

        // -1 is the parseIntent default, meaning no icon was passed.
        if (rightResource != -1) {
            setRightImage(rightResource);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The button does nothing unless an extra path was passed. For example, extra "x" opens
        // this activity on Config.buildUrl("x") with a fixed title but without an extra. That
        // nested screen's button therefore does nothing.
        if (!TextUtils.isEmpty(extra)) {
            StatManager.trackEvent("LIVE_COIN_IDEA_CLICKED");
            startActivity(new LiveIntentBuilder(this, LiveMenuMallWebActivity.class).withUrl(Config.buildUrl(extra)).withTitle("学分说明").build());
        }
    }

    public void loadPageUrl() {
        webView.loadUrl(url);
    }

    public void parseIntent(Intent intent) {
        if (intent != null) {
            from = intent.getStringExtra("from");
            url = intent.getStringExtra("INPUT_URL");
            province = intent.getStringExtra("province");
            title = intent.getStringExtra("INPUT_TITLE");
            extra = intent.getStringExtra("extra");
            // When the icon key is absent, -1 is returned, which keeps the right image unset. An
            // absent title becomes null, and setRightText then falls back to its argument.
            rightResource = intent.getIntExtra("INPUT_RIGHT_RESOURCE", -1);
        }
    }
}
