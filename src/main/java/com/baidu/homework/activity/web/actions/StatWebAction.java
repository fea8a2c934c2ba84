/*
 * Records a statistic named by the action param, flattening the entries of an optional params
 * object into key and value pairs.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.JsCallback;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StatWebAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params,
			JsCallback callback) throws JSONException {
		if (params == null) {
			return;
		}
		if (!params.has("action")) {
			return;
		}
		String event = params.getString("action");

		String[] values = null;
		if (params.has("params")) {
			JSONObject sub = params.getJSONObject("params");
			// Each entry takes two slots, so {"k":"v","n":2} gives four strings, each key followed
			// by its value, in iterator order.
			int len = sub.length() * 2;
			values = new String[len];
			int i = 0;
			Iterator<String> it = sub.keys();
			while (it.hasNext()) {
				String key = it.next();
				values[i++] = key;
				values[i++] = sub.getString(key);
			}
		}

		// Without a params object, the single-argument form of onEvent is used.
		if (values == null) {
			StatManager.onEvent(event);
		} else {
			StatManager.onEvent(event, values);
		}
	}

}
