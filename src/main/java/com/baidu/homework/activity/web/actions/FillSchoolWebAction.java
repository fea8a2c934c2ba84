/*
 * Lets the page ask the user to pick a school, then pushes the result back into the page. onAction
 * opens the school chooser for a result with request code 2000; onActivityResult, when handed that
 * same code, reads the logged-in user's school name and calls window.setSchool in the WebView.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.UserSchoolChooseActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class FillSchoolWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject input,
            JsCallback callback) {
        // The request code 2000 must match the check in onActivityResult, or the reply is never
        // sent.
        activity.startActivityForResult(
                UserSchoolChooseActivity.createIntent(activity),
                2000);
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView,
            int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked, so even a cancelled chooser sends whatever school name the
        // current user info already holds.
        if (requestCode == 2000) {
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            // Nothing is sent when no user info is available or no school name is set.
            if (userInfo != null && userInfo.schoolName != null) {
                // quote the name so it is passed as a safe JS string literal
                webView.loadUrl("javascript:window.setSchool("
                        + JSONObject.quote(userInfo.schoolName) + ");void(0);");
            }
        }
    }

}
