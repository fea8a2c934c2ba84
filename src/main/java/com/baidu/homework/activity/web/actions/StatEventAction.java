/*
 * Records a statistic named by the event param, passing every other top-level key and its string
 * value as alternating arguments.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.widget.JsCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class StatEventAction extends WebAction {
	
	@Override
	public void onAction(Activity activity, JSONObject params,
			JsCallback callback) {
		if (params != null) {
			try {
				String event = params.optString("event");
				@SuppressWarnings("unchecked")
				Iterator<String> keys = params.keys();
				List<String> valuePairs = new ArrayList<String>();
				while (keys.hasNext()) {
					String key = keys.next();
					// The event key is skipped so it is not sent twice. For example,
					// {"event":"E","a":"1"} calls onEvent with "E" and the array ["a","1"].
					if (!TextUtils.equals("event", key)) {
						valuePairs.add(key);
						valuePairs.add(params.optString(key));
					}
				}
				StatManager.onEvent(event, valuePairs.toArray(new String[] {}));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
