/*
 * Opens UserMyProfileActivity for the script's call. The JSON params and the callback are not
 * read, and a null activity does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.user.UserMyProfileActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * 进入个人中心之后的默认界面
 */
public class GoToUserProfileAction extends WebAction{


    @Override
    public void onAction(final Activity activity, final JSONObject jsonObject, final JsCallback jsCallback) {
        if (activity != null) {
            Intent intent = UserMyProfileActivity.createIntent(activity);
            activity.startActivity(intent);
        }
    }
}
