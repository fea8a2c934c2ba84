/*
 * Handles a web page request to play a video in the landscape player, using the URL, play type,
 * tid and from values in the JSON params. On Wi-Fi it opens the player at once. In any other
 * state, including no network at all, it first shows a dialog warning about mobile data use. It
 * opens the player only from that dialog's left-button callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.NetworkUtils;

import org.json.JSONObject;

public class PlayVideoHintWebAction extends WebAction {
	private static final String ACTION_VIDEO_PARAM_URL = "playUrl";
	private static final String ACTION_VIDEO_PARAM_TID = "tid";
	private static final String ACTION_VIDEO_PARAM_FROM = "from";
	private static final String ACTION_SHARE_PARAM_KEY = "playType";

	@Override
	public void onAction(final Activity activity, JSONObject params,
			JsCallback callback) {
		if (params.has(ACTION_VIDEO_PARAM_URL)) {
			final String playUrl = params.optString(ACTION_VIDEO_PARAM_URL);
			final String playType = params.optString(ACTION_SHARE_PARAM_KEY);
			final String tid = params.optString(ACTION_VIDEO_PARAM_TID);
			final String from = params.optString(ACTION_VIDEO_PARAM_FROM);
			// A present but empty playUrl is ignored silently, and the JsCallback is never invoked
			// on any path.
			if (TextUtils.isEmpty(playUrl)) {
				return;
			}

			if (NetworkUtils.isNetworkConnected() && NetworkUtils.isWifiConnected()) {
				activity.startActivity(VideoPlayActivity
						.createIntentLandCustomStatKey(activity, playUrl,
								playType, tid, from, false));
			} else {
				new DialogHelper().showMessageDialogNoTitle(activity, "播放", "取消", new DialogButtonListener() {
					// The right button only closes the dialog, and nothing is launched.
					@Override
					public void OnRightButtonClick() {
					}
					
					@Override
					public void OnLeftButtonClick() {
						activity.startActivity(VideoPlayActivity
								.createIntentLandCustomStatKey(activity, playUrl,
										playType, tid, from, false));
					}
				}, "使用非Wifi网络观看演示会消耗手机流量，确认打开？");
			}

		}
	}
}
