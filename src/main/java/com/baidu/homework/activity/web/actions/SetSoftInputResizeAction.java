/*
 * Switches the host window so the soft keyboard stays visible and the layout resizes to fit above
 * it. The params and callback are ignored.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.WindowManager;

import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class SetSoftInputResizeAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params,
			JsCallback callback) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
