/*
 * Hosts the address-editing web page inside a title activity. onCreate reads the intent extras,
 * then initWebView builds the page URL from them plus the signed-in phone and routes the page's
 * JavaScript actions to WebActionHandler. The back key and the title's left button both open a
 * confirmation dialog instead of closing, and that dialog's left button is where this class calls
 * finish. Resume and pause are forwarded to the page's own hooks.
 */
package com.baidu.homework.activity.live.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.web.WebActionHandler;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.core.DialogHost;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.WebUtils;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends TitleActivity {

    private HybridWebView webView;
    /**
     * Passed to the page as closeonsave; this class does nothing else with it.
     */
    private int closeOnSave = 0;
    private String courseId = "";
    private int beforeOrAfterSuccess = 1; // 0是提交前，1是支付成功后，其他都是默认值
    /**
     * Set to 1 only by the four-argument createIntent; it gates the shown-statistics event and is
     * passed to the page.
     */
    private int isUserFromRegistration = 0;


    public static Intent createIntent(Context context, int closeOnSave) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("INPUT_CLOSE_ON_SAVE", closeOnSave);
        return intent;
    }

    public static Intent createIntent(Context context, int closeOnSave, String courseId, int beforeOrAfterSuccess) {
        // Builds on the two-argument overload, so the close flag is set the same way.
        Intent intent = createIntent(context, closeOnSave);
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("BEFORE_OR_AFTER_SUCCESS", beforeOrAfterSuccess);

        //this overload marks the page as opened from registration
        intent.putExtra("IS_USER_FROM_REGISTRATION", 1);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Extras are read before initWebView because the page URL is built from these fields.
            closeOnSave = getIntent().getIntExtra("INPUT_CLOSE_ON_SAVE", 0);
            courseId = getIntent().getStringExtra("COURSE_ID");
            beforeOrAfterSuccess = getIntent().getIntExtra("BEFORE_OR_AFTER_SUCCESS", 1);
            isUserFromRegistration = getIntent().getIntExtra("IS_USER_FROM_REGISTRATION", 0);
        }
        setContentView(R.layout.address_detail_activity);

        setSwapBackEnabled(false);

        initWebView();
        if (isUserFromRegistration == 1) {
            // Sent only for pages opened through the registration overload; the source tag depends
            // on whether the value is 0 or not.
            StatManager.sendEventTag("LIVE_EDIT_ADDRESS_SHOWED", "sfrom", beforeOrAfterSuccess == 0 ? "before_success_page " : "after_success_page");
        }

    }

    private void initWebView() {
        webView = ((ErrorTipHybridWebView) findViewById(R.id.fe_hybrid_webview)).getWebView();
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setActionListener(new JsActionListener() {
            @Override
            public void onAction(String s, JSONObject jsonObject, JsCallback jsCallback) {
                // Actions are looked up by name: unknown names give null and are dropped, and a
                // JSONException is printed.
                WebAction action = WebActionHandler.getAction(s);
                if (action != null) {
                    try {
                        action.onAction(AddressActivity.this, jsonObject, jsCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        String url = Config.getHost() + "/course/course/address";
        // Query values are appended as given. For example, closeOnSave 1, course "12",
        // registration 1 and before-or-after 0 give
        // closeonsave=1&courseid=12&isUserFromRegistration=1&beforeOrAfterSuccess=0&phone=
        // followed by the phone, and the common parameters are added after that.
        url = url + "?closeonsave=" + closeOnSave + "&courseid=" + courseId + "&isUserFromRegistration=" + isUserFromRegistration
                +  "&beforeOrAfterSuccess=" + beforeOrAfterSuccess
                + "&phone=" + getUserPhone();
        url = UrlParamsBuilder.appendCommonParams(url);
        WebUtils.prepareUrl(url);
        webView.loadUrl(url);
        setRightText("");
    }

    public String getUserPhone() {
        // Missing user info gives an empty phone.
        return LoginManager.getInstance().getUserInfo() == null ? "" : LoginManager.getInstance().getUserInfo().phone;
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // Takes the same path as the back key, so the title button also goes through the dialog.
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        //the dialog texts depend on whether the page is shown before or after success
        showExitDialog(beforeOrAfterSuccess);
    }

    private void showExitDialog(int beforeOrAfterSuccess) {
        String contentLeftBtn;
        String contentRightBtn;
        String content;
        String hint;
        // A value of 0 picks the string set whose names end in _after_success; every other value,
        // including the default 1, picks the plain set.
        if (beforeOrAfterSuccess == 0) {
            hint = getResources().getString(R.string.editaddress_dialog_hint_after_success);
            contentLeftBtn = getResources().getString(R.string.editaddress_dialog_leftbutton_after_success);
            contentRightBtn = getResources().getString(R.string.editaddress_dialog_rightbutton_after_success);
            content = getResources().getString(R.string.editaddress_dialog_content_after_success);
        } else {
            hint = getResources().getString(R.string.editaddress_dialog_hint);
            contentLeftBtn = getResources().getString(R.string.editaddress_dialog_leftbutton);
            contentRightBtn = getResources().getString(R.string.editaddress_dialog_rightbutton);
            content = getResources().getString(R.string.editaddress_dialog_content);
        }
        getLoadingDialog().showDialog(this, hint, contentLeftBtn, contentRightBtn, new DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
                // The right button's handler does nothing here, so only the left button finishes
                // the activity.
                finish();
            }

            @Override
            public void OnRightButtonClick() {

            }
        }, content, false, false, null, new DialogViewCallback() {
            @Override
            protected void applyAfter(DialogHost host, View view) {
                // Sets the dialog body to start-aligned 14-size text with 15dp of bottom padding
                // before the base callback runs.
                TextView dialogBodyTv = (TextView)view.findViewById(R.id.dialog_body_tv);
                dialogBodyTv.setGravity(Gravity.START);
                dialogBodyTv.setTextSize(14.0f);

                ScrollView scrollView = (ScrollView) view.findViewById(R.id.dialog_body_scrollview);
                scrollView.setPadding(0, 0, 0, ScreenUtils.dpToPx(15.0f));

                super.applyAfter(host, view);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Calls the page's resume hook only if it exists; ending in void(0) keeps the
            // javascript URL from replacing the loaded page.
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // The same guard applies to the pause hook, so pages without the hook are unaffected.
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }
}
