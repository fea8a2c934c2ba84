/*
 * Opens the ordinary login page from H5. Without arguments it starts a plain passport flow. With
 * arguments it records fr as the statistics page, and only when phone_activity_name equals
 * bind_phone_number_get_flow does it start the bind-phone flow for result. That result lets
 * onActivityResult reload the WebView after a return without a cancel.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开普通登录页面
 */
public class LoginWebAction extends WebAction {

    private static final int REQUEST_CODE_LOGIN = WebAction.generateRequestCode();
    public static final String INPUT_FR = "fr";
    public static final String PHONE_ACTIVITY_NAME = "phone_activity_name";
    public static final String BIND_PHONE_NUMBER_GET_FLOW = "bind_phone_number_get_flow";

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        // A null or empty object skips fr handling entirely and starts login without
        // REQUEST_CODE_LOGIN.
        if (args == null || args.length() == 0){
            LoginManager.getInstance().startPassport(activity,true);
        }else {
            try {
                UserPassportActivity.statPage = args.optString(INPUT_FR);
                // Checking has() first keeps getString from throwing for a missing key. If a
                // JSONException still arises, it is printed and no login page opens.
                if(args.has(PHONE_ACTIVITY_NAME) && args.getString(PHONE_ACTIVITY_NAME).equals(BIND_PHONE_NUMBER_GET_FLOW)){
                    LoginManager.getInstance().startPassportFromForResult(activity, REQUEST_CODE_LOGIN, null, BIND_PHONE_NUMBER_GET_FLOW);
                } else {
                    LoginManager.getInstance().startPassport(activity,true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        // Only the bind-phone path launches with REQUEST_CODE_LOGIN, so only that flow can trigger
        // this reload.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode != Activity.RESULT_CANCELED) {
            webView.reload();
        }
    }
}
