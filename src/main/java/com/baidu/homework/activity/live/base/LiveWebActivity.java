/*
 * Shows one URL in a HybridWebView inside a titled activity. The URL, page title, optional
 * leave-confirmation dialog texts and close-button mode come from route parameters in
 * onIntentParsed or from Intent extras in handleIntent. onCreate then sets the layout, configures
 * the web view and loads the processed URL. The back key and the title bar's left button both go
 * through handleBackWithDialog. Resume and pause are forwarded to page JavaScript hooks, and
 * activity results are forwarded to the web view.
 */
package com.baidu.homework.activity.live.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework_livecommon.R;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

public class LiveWebActivity extends LiveBaseActivity {

    /**
     * onIntentParsed and handleIntent both overwrite this with the INPUT_URL value.
     */
    @Autowired
    public String url;
    protected HybridWebView webView;

    private String pageTitle = "";

    private String dialogTitle = "";
    private String dialogSubTitle = "";
    private String dialogLeftText = "";
    private String dialogRightText = "";

    /**
     * With mode 1 the negative dialog button closes the activity; with mode 0 the positive one
     * does.
     */
    int closeButtonMode;

    @Override
    protected void onIntentParsed() {
        url = getStringParam("INPUT_URL", "");
        pageTitle = getStringParam("INPUT_TITLE", "");
        dialogTitle = getParam("dialogTitle");
        dialogSubTitle = getParam("dialogSubTitle");
        // The cancel and confirm defaults apply only here; handleIntent leaves these null when the
        // extras are missing.
        dialogLeftText = getStringParam("dialogLeftText", "取消");
        dialogRightText = getStringParam("dialogRightText", "确认");
        closeButtonMode = getIntParam("dialogCloseBtn", 1);
    }

    @Override
    protected void handleIntent(Intent intent){
        url = intent.getStringExtra("INPUT_URL");
        pageTitle = intent.getStringExtra("INPUT_TITLE");
        dialogTitle = intent.getStringExtra("dialogTitle");
        dialogSubTitle = intent.getStringExtra("dialogSubTitle");
        dialogLeftText = intent.getStringExtra("dialogLeftText");
        dialogRightText = intent.getStringExtra("dialogRightText");
        closeButtonMode = intent.getIntExtra("dialogCloseBtn", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWebView looks up the web view.
        setContentLayoutWithTitle(R.layout.live_activity_detail, false);
        initWebView();
        // The page title may still be empty here, in which case the empty title is shown.
        setTitleBarText(pageTitle);
    }

    @Override
    public void setTitleBarText(String title) {
        // A non-empty pageTitle always wins over the title passed in, including titles reported by
        // the page.
        if (!TextUtils.isEmpty(pageTitle)) {
            super.setTitleBarText(pageTitle);
        } else {
            super.setTitleBarText(title);
        }
    }

    private void initWebView() {
        webView = ((ErrorTipHybridWebView) findViewById(R.id.web_hybridwebview)).getWebView();
        LiveWebUtils.setupWebView(this, webView, new ResultCallback() {
            @Override
            public void callback(final Object t) {
                // The page's title is routed through setTitleBarText, so it is ignored whenever an
                // explicit pageTitle was given.
                String title = (String) t;
                setTitleText(title);
            }

            public void setTitleText(final String title) {
                setTitleBarText(title);
            }
        });

        // The URL is processed once before the first load, and loadPage loads whatever the field
        // holds.
        url = LiveWebUtils.processUrl(url);
        loadPage();
    }

    public void loadPage() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (!handleBackWithDialog()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftButtonClicked(View v) {
        if (!handleBackWithDialog()) {
            super.onLeftButtonClicked(v);
        }
    }

    /**
     * 按返回键做相应操作
     */
    protected boolean handleBackWithDialog() {
        boolean result = false;
        // The dialog appears only when a title or subtitle is set; otherwise this returns false
        // and normal back handling runs.
        if (!TextUtils.isEmpty(dialogTitle) || !TextUtils.isEmpty(dialogSubTitle)) {
            result = true;
            new MDialogBuilder(this).title(dialogTitle).content(dialogSubTitle).negativeText(dialogLeftText).positiveText(dialogRightText)
                    .cancelable(true)
                    .onPositive(new DialogClickListener() {
                        @Override
                        public void onClick(MDialog dialog, DialogAction which) {
                            // Mode 0: the confirm button finishes the activity.
                            if (closeButtonMode == 0) {
                                LiveWebActivity.this.finish();
                            }
                        }
                    }).onNegative(new DialogClickListener() {
                @Override
                public void onClick(MDialog dialog, DialogAction which) {
                    // Mode 1: the cancel button finishes the activity; with any other mode neither
                    // button finishes it.
                    if (closeButtonMode == 1) {
                        LiveWebActivity.this.finish();
                    }
                }
            }).build().show();
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Calls the page's fePageResume only if it exists; void(0) makes the URL evaluate to
            // undefined.
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Calls the page's fePagePause in the same guarded way.
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class has handled the result, it is also dispatched to the web view.
        super.dispatchWebActivityResult(webView, requestCode, resultCode, data);
    }
}
