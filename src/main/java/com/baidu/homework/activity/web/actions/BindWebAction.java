/*
 * Starts the phone-binding screen for a web page and reloads the WebView when that screen returns
 * with anything other than a cancel. Results from onActivityResult are matched by a request code
 * fixed when the class loads.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.passport.BindPhoneActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * H5页面绑定手机号
 */
public class BindWebAction extends WebAction {
    /**
     * Static final, so the code is generated once and shared by every instance of this action.
     */
    private static final int REQUEST_CODE_LOGIN = generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        Intent intent = BindPhoneActivity.createIntent(activity);
        intent.putExtra("", activity.getResources().getString(R.string.binding_phone_h5_toast));
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        // Any result code except RESULT_CANCELED, including custom ones, counts as done and
        // triggers the reload.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode != Activity.RESULT_CANCELED) {
            webView.reload();
        }
    }
}
