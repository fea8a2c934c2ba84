/*
 * Switches image blocking on or off for a WebActivity as the page asks; other hosts are ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockImageWebAction extends WebAction{

	@Override
	public void onAction(Activity activity, JSONObject params,
			JsCallback returnCallback) throws JSONException {
		
		if(activity instanceof WebActivity) {
			// A missing or non-boolean "enable" throws JSONException to the caller.
			boolean enable = params.getBoolean("enable");
			((WebActivity) activity).setBlockImage(enable);
		}
	}
}
