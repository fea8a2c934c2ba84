/*
 * Opens the full-screen photo viewer for the image URL sent by the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.livecommon.photo.PhotoShowActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class ShowWebLargePictureAction extends WebAction {

	private static final String ACTION_IMAGE_URL = "imageUrl";
	
	@Override
	public void onAction(Activity activity, JSONObject params,
			JsCallback callback) {
		// A missing imageUrl becomes an empty string, and the viewer is still started.
		String imgUrl = params.optString(ACTION_IMAGE_URL);
		activity.startActivity(PhotoShowActivity.createIntent(
				activity, imgUrl, "", false, false));
	}

}
