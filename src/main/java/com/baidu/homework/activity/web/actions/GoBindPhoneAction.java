/*
 * Opens the phone-binding screen for the script and later reports whether the user now has a
 * phone. onAction keeps the callback in a field and starts ModifyPhoneActivity for a result with
 * request code 3333. onActivityResult matches that code and answers isBind 1 or 0 from
 * LoginManager's current user info, whatever the result code. The stored field links the two
 * calls, so onAction must run before the result arrives.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GoBindPhoneAction extends WebAction {
    private static final int REQUEST_CODE = 3333;
    private JsCallback callback;

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        this.callback = callback;
        activity.startActivityForResult(ModifyPhoneActivity.createHintIntent(activity,activity.getString(com.baidu.homework.R.string.bind_phone_number), activity.getString(com.baidu.homework.R.string.complete_for_jackpot)), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, final int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            try {
                JSONObject jsonObject = new JSONObject();
                // The phone is read from LoginManager rather than from the returned Intent, so a
                // cancelled screen still reports 1 if a phone was already bound.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.phone)) {
                    jsonObject.put("isBind", 1);
                } else {
                    jsonObject.put("isBind", 0);
                }
                if (callback != null) {
                    callback.call(jsonObject);
                }
            } catch (JSONException e) {
            }
        }
        // The base class receives every result, whether or not the code matches.
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
    }
}
