/*
 * Starts the app update check and reports its integer outcome to the page as {"result": value}.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheckAction extends WebAction {
	@Override
	public void onAction(Activity activity, JSONObject params, final JsCallback callback) {
		DialogUtils.checkUpdate(activity, false, false, new Callback<Integer>() {
			@Override
			public void callback(Integer obj) {
				// No reply is sent when the page gave no callback. A null outcome leaves the
				// object empty, since org.json drops keys put with null.
				if (callback != null) {
					try {
						JSONObject json = new JSONObject().put("result", obj);
						callback.call(json);
					} catch(JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
