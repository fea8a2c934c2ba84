/*
 * Starts the passport login for result and tells JS whether login finished. onAction records the
 * optional fr page, keeps the callback in an instance field and launches login with a code
 * reserved through generateRequestCode. onActivityResult matches that code, so it needs onAction
 * to have run first on the same instance.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.UrlRedirectHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginJustForResultWebAction extends WebAction {

    private static final int REQUEST_CODE_LOGIN = WebAction.generateRequestCode();
    public static final String INPUT_FR = "fr";
    private static final String LOGIN_RESULT = "result";

    private JsCallback callback;

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        if (args != null && args.length() != 0) {
            UserPassportActivity.statPage = args.optString(INPUT_FR);
        }
        this.callback = callback;
        LoginManager.getInstance().startPassportForResult(activity, REQUEST_CODE_LOGIN);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Ignores results from other requests, and also the case where onAction never stored a
        // callback.
        if (requestCode != REQUEST_CODE_LOGIN || callback == null) {
            return;
        }

        boolean result = false;
        // Any code other than RESULT_CANCELED counts as success: the current page URL goes through
        // UrlRedirectHelper and the callback gets {"result": true}. A cancel yields {"result":
        // false}.
        if (resultCode != Activity.RESULT_CANCELED) {
            UrlRedirectHelper.handleUrl(webView.getUrl());
            result = true;
        }
        try {
            callback.call(new JSONObject().put(LOGIN_RESULT, result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
