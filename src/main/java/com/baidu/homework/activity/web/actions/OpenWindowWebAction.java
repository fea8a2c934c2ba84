/*
 * Opens a URL from the web page in a landscape or a portrait web screen. When that screen returns,
 * it calls the stored JS callback with an empty object. The callback is kept in a field between
 * onAction and onActivityResult.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.webimpl.LandScapeWebActivity;
import com.baidu.homework.activity.web.webimpl.PortraitWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWindowWebAction extends WebAction {
	private JsCallback callback;
	private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
	private static final int REQUEST_CODE = 2233;

	@Override
	public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) throws JSONException {
		String url = jsonObject.getString(ACTION_OPEN_WINDOW_PARAM_URL);
		this.callback = callback;
		// ZybHideTitle is passed through unchanged, with a default of 0. A missing url key makes
		// getString throw JSONException to the caller.
		if (jsonObject.optInt("ZybLandscape", 0) == 1) { // 横屏
			activity.startActivityForResult(LandScapeWebActivity.createOpenIntent(activity, url, jsonObject.optInt("ZybHideTitle", 0)), REQUEST_CODE);
		} else {
			activity.startActivityForResult(PortraitWebActivity.createOpenIntent(activity, url, jsonObject.optInt("ZybHideTitle", 0)), REQUEST_CODE);
		}
	}

	@Override
	public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, webView, requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE:
			// This fires for every result code, including a cancel.
			if (callback != null) {
				callback.call(new JSONObject());
			}
			break;
		default:
		}
	}
}
