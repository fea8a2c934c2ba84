/*
 * Opens a URL from the web page in a new web screen and reports back to JS when that screen
 * finishes. It picks one of three screens: a dialog-style live page, a screen without a title bar,
 * or a normal screen. onAction stores the callback in a field that onActivityResult reads later,
 * so the launch must come before the result.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.base.LiveWebActivity;
import com.baidu.homework.activity.live.base.WebIntentBuilder;
import com.baidu.homework.activity.web.YikeWebActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWindowStatisticWebAction extends WebAction {
	private JsCallback callback;
	private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
	/**
	 * The same value, 2233, is used by OpenWindowWebAction.
	 */
	private static final int REQUEST_CODE = 2233;
	private static final String ACTION_PARAM_HIDE_NAV = "hideNav";

	@Override
	public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) throws JSONException {
		String url = jsonObject.getString(ACTION_OPEN_WINDOW_PARAM_URL);
		this.callback = callback;
		String title = jsonObject.optString("dialogTitle");
		String cancelText = jsonObject.optString("dialogLeftText");
		String subTitle = jsonObject.optString("dialogSubTitle");
		String confirmText = jsonObject.optString("dialogRightText");
		int showCloseBtn = jsonObject.optInt("dialogCloseBtn", 1);
		// optString yields an empty string for a missing key, so the dialog page is chosen when
		// either dialogTitle or dialogSubTitle is present. dialogCloseBtn defaults to 1. This
		// branch uses startActivity, so no result comes back with REQUEST_CODE and the stored
		// callback is not called by it.
		if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subTitle)) {
			activity.startActivity(new WebIntentBuilder(new Intent(activity, LiveWebActivity.class)).setUrl(url).setDialog(title, subTitle, cancelText, confirmText, showCloseBtn).getIntent());
		} else if (jsonObject.optInt(ACTION_PARAM_HIDE_NAV, 0) == 1) {
			activity.startActivityForResult(YikeWebActivity.createNoTitleBarIntent(activity, url), REQUEST_CODE);
		} else {
			activity.startActivityForResult(YikeWebActivity.createIntent(activity, url), REQUEST_CODE);
		}
	}

	@Override
	public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, webView, requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE:
			if (callback != null) {
				callback.call(new JSONObject());
			}
			break;
		default:
		}
	}
}
