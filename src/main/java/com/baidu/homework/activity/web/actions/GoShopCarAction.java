/*
 * Starts login for a logged-out user; for a logged-in user it opens a page through
 * LiveWebNavigator with the script's tracking values. Both launches use the same generated request
 * code, so onActivityResult cannot tell them apart and reloads the WebView after either one unless
 * the result was cancelled.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.helper.LiveWebNavigator;

import org.json.JSONObject;

public class GoShopCarAction extends WebAction {

    private static final int REQUEST_CODE_LOGIN = generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            //未登陆
            LoginManager.getInstance().startPassportForResult(activity, REQUEST_CODE_LOGIN);
        } else {
            //已登陆
            String fr = params.optString("fr");
            String lastFrom = params.optString("lastfrom");
            String logPath = params.optString("logpath");
            // fr, lastfrom and logpath become empty strings when absent, because optString returns
            // "" for missing keys.
            LiveWebNavigator.startZybPageForResult(activity, fr, lastFrom, logPath, REQUEST_CODE_LOGIN);
        }
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED, including custom codes, triggers a reload.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode != Activity.RESULT_CANCELED){
            webView.reload();
        }
    }
}
