/*
 * Handles a web page request to play a video with a title, link, live id, source type and
 * orientation. It launches the player for a result with request code 200, so the host activity can
 * react when playback returns. With no network it shows a toast, on Wi-Fi it launches directly,
 * and otherwise it asks for confirmation first. Separately, when the calling page's URL contains
 * teacherDetail, it records a click statistic.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.NetworkUtils;

import org.json.JSONObject;

public class PlayVideoWebAction extends WebAction {
	private static final String ACTION_VIDEO_PARAM_URL = "playUrl";
	private static final String ACTION_VIDEO_PARAM_TID = "tid";
	private static final String ACTION_VIDEO_PARAM_FROM = "from";
	private static final String ACTION_VIDEO_PARAM_TITLE = "title";
	private static final String ACTION_VIDEO_PARAM_LINK_URL = "linkUrl";
	private static final String ACTION_VIDEO_PARAM_LIVEID = "liveId";
	private static final String ACTION_VIDEO_PARAM_SRC_TYPE = "srcType";
	private static final String ACTION_VIDEO_PARAM_LANDSCAPE = "landscape";
	private static final String ACTION_SHARE_PARAM_KEY = "playType";

	@Override
	public void onAction(final Activity activity, JSONObject params,
			JsCallback callback) {
		if (params.has(ACTION_VIDEO_PARAM_URL)) {
			final String playUrl = params.optString(ACTION_VIDEO_PARAM_URL);
			final String playType = params.optString(ACTION_SHARE_PARAM_KEY);
			final String tid = params.optString(ACTION_VIDEO_PARAM_TID);
			final String from = params.optString(ACTION_VIDEO_PARAM_FROM);
			final String title = params.optString(ACTION_VIDEO_PARAM_TITLE);
			final String linkUrl = params.optString(ACTION_VIDEO_PARAM_LINK_URL);
			final String liveId = params.optString(ACTION_VIDEO_PARAM_LIVEID);
			// Orientation defaults to landscape and srcType defaults to 0 when the keys are
			// missing or cannot be converted.
			final boolean landscape = params.optBoolean(ACTION_VIDEO_PARAM_LANDSCAPE, true);
			final int srcType = params.optInt(ACTION_VIDEO_PARAM_SRC_TYPE, 0);
			if (!TextUtils.isEmpty(playUrl)) {
				// Unlike the hint variant, a missing connection stops here with a toast instead of
				// offering the mobile-data dialog.
				if (!NetworkUtils.isNetworkConnected()) {
					DialogHelper.showToast(activity.getString(R.string.web_network_unavailable_hint));
				} else if (NetworkUtils.isWifiConnected()) {
					activity.startActivityForResult(
							VideoPlayActivity.createIntentCustomStatKey(activity,
									playUrl, playType, tid, from,title,linkUrl,srcType,landscape,liveId),
							200);
				} else {
					new DialogHelper().showMessageDialogNoTitle(activity, "播放", "取消", new DialogButtonListener() {
						@Override
						public void OnRightButtonClick() {
						}
						
						@Override
						public void OnLeftButtonClick() {
							// Builds the same intent as the Wi-Fi branch, so both paths reach the
							// player with identical extras and the same request code.
							Intent intent= VideoPlayActivity.createIntentCustomStatKey(activity,
									playUrl, playType, tid, from,title,linkUrl,srcType,landscape,liveId);
							activity.startActivityForResult(intent, 200);
						}
					}, "使用非Wifi网络观看演示会消耗手机流量，确认打开？");
				}
			}

		}

		// Runs whether or not a video was started, even when playUrl is absent or empty. The null
		// and empty checks stop a callback without a web view or URL from reaching contains.
		if(callback !=null && callback.getWebView() !=null
				&& !TextUtils.isEmpty(callback.getWebView().getUrl())
				&& callback.getWebView().getUrl().contains("teacherDetail") ){
			StatManager.onEvent("LIVE_TEACHERPAGE_VIDEO_CLICKED");
		}
	}
}
