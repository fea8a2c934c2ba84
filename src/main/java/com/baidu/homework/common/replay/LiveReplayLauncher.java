/*
 * Eagerly created singleton that opens the replay video for a lesson and then records a
 * button-click stat. openReplay passes its from argument to the player, always with "homePage" as
 * the next argument. Its to argument becomes the stat event's "from" value.
 */
package com.baidu.homework.common.replay;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.videocache.PlayVideoInfo;
import com.baidu.homework.activity.live.lesson.videocache.VideoPlayHelper;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.log.LiveLogger;

public class LiveReplayLauncher {
	private static LiveReplayLauncher instance = new LiveReplayLauncher();

	private LiveReplayLauncher() {
	}

	public static LiveReplayLauncher getInstance() {
		return instance;
	}

	public void openReplay(Activity activity, int lessonId, int videoId, String from, String to) {
		LiveLogger.log("livebase 看回放.....start...");
		VideoPlayHelper.play(activity, new PlayVideoInfo(lessonId, videoId), from, "homePage");
		StatManager.sendEventParams("LIVE_INDEX_VIDEO_BUTTON_CLICKED", "from", to);
	}
}
