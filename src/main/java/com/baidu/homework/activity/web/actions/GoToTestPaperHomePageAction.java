/*
 * Opens PaperHomeActivity when an activity is present. The script's params and callback are
 * ignored, and any exception while starting the activity is only logged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.papers.PaperHomeActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * 测一测,练一练,多测,多练,多进步
 */
public class GoToTestPaperHomePageAction extends WebAction {

    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, JsCallback jsCallback) {
        if (activity != null) {

            try {
                Intent intent = PaperHomeActivity.createIntent(activity);
                activity.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
