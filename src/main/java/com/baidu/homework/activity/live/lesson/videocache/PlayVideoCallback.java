/*
 * Deferred playback action that VideoPlayHelper.play hands to ClickThrottle. When invoked, it
 * ignores its argument: with an empty or null url it opens the video from info and from; otherwise
 * it plays from the url's query parameters.
 */
package com.baidu.homework.activity.live.lesson.videocache;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;

class PlayVideoCallback implements ResultCallback {

	final String url;
	final Activity activity;

	final PlayVideoInfo info;
	final String from;

	PlayVideoCallback(final String url, final Activity activity, final PlayVideoInfo info, final String from) {
		this.url = url;
		this.activity = activity;
		this.info = info;
		this.from = from;
	}

	@Override
	public void callback(Object o) {
		if (TextUtils.isEmpty(url)) {
			VideoPlayHelper.openVideo(activity, info, from);
		} else {
			VideoPlayHelper.playFromUrl(activity, url);
		}
	}
}
