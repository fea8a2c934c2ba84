/*
 * Creates a RealNameHelper for the calling activity and calls show with the page callback, leaving
 * any reply to that helper.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.pay.realname.RealNameHelper;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class LiveShowRealNameAction extends WebAction {
	@Override
	public void onAction(Activity activity, JSONObject params, final JsCallback jsCallback) {
		(new RealNameHelper(activity)).show(jsCallback);
	}
}
