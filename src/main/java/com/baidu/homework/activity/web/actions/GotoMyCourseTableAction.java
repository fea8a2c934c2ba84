/*
 * Opens IndexActivity through its new-task intent whenever the script calls; the params and
 * callback are not used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class GotoMyCourseTableAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        Intent intent = IndexActivity.createNewTaskIntent(activity);
        activity.startActivity(intent);
	}

}
