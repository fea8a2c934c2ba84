/*
 * Shows the page's "text" value as a centred toast.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.Gravity;

import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastWebAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params, JsCallback callback) {
		// A missing "text" key is only logged: no toast appears and no exception reaches the
		// caller.
		try {
			DialogHelper.showToastAt(activity, params.getString("text"), 0, Gravity.CENTER, 0, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
