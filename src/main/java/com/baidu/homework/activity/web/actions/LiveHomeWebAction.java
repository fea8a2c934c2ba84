/*
 * Starts the index activity with the intent from createFindIntent whenever this action is called;
 * the request contents are ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class LiveHomeWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        activity.startActivity(IndexActivity.createFindIntent(activity));
    }

}
