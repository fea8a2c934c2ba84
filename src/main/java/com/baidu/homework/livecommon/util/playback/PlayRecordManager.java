/*
 * Stores playback progress and watch-permission flags in PlayRecordTable, one row per lessonId and
 * userid, where the userid is the value of LiveCommon.getServerTime(). Every public method starts
 * from queryPlayRecord, which returns null when either key is 0. The save methods insert a row
 * when none exists and then update only their own columns. Progress updates also refresh the
 * percent of the matching in-memory PlaybackItem held by PlaybackScheduleManager. The query,
 * insert and update helpers are static synchronized, so they share the class lock.
 */
package com.baidu.homework.livecommon.util.playback;

import com.baidu.android.db.model.PlayRecordModel;
import com.baidu.android.db.table.PlayRecordTable;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;

import java.util.List;

/**
 * 类描述：视频播放进度管理
 */
public class PlayRecordManager {


	/**
	 * 查询是否不可观看
	 */
	public static boolean isNotCanWatch(int videoId) {
		PlayRecordModel model = queryPlayRecord(videoId);
		// A lesson with no stored row counts as watchable.
		return model != null ? model.notCanWatch : false;
	}

	/**
	 * 查询未获得权限的toast
	 */
	public static String getToast(int videoId) {
		PlayRecordModel model = queryPlayRecord(videoId);
		return model != null ? model.toast : null;
	}
	/**
	 * 保存播放进度
	 */
	public static void savePlayProgress(String videoName, long curTime, long duration, int videoId) {
		// This value becomes the row's userid and part of the lookup key.
		long loginId = LiveCommon.getInstance().getServerTime();
		PlayRecordModel playRecordModel = queryPlayRecord(videoId);
		if (playRecordModel == null) {
			playRecordModel = new PlayRecordModel();
			playRecordModel.baseUrl = "";
			playRecordModel.userid = loginId;
			playRecordModel.duration = (int) duration;
			playRecordModel.playDuration = (int) curTime;
			playRecordModel.name = videoName;
			playRecordModel.lessonId = videoId;
			LiveLogger.log( "插入播放进度： lessonId = " + videoId + ", duration = " + duration + ", curTime = " + curTime);
			insertPlayRecord(playRecordModel);
		}
		// Duration must be non-zero or this long division throws; e.g. curTime 3000, duration
		// 100000 gives 3, so 3000 is stored, while curTime 2000 gives 2 and stores 0.
		long progressRate = curTime * 100 / duration;
		if (progressRate > 2) {
			// When the row was inserted just above, this update rewrites it with the same duration
			// and position.
			updatePlayProgress(loginId, videoId, (int) duration, (int) curTime);
		} else {
			updatePlayProgress(loginId, videoId, (int) duration, 0);
		}
	}

	/**
	 * 保存权限
	 */
	public static void saveWatchPermission(int videoId, boolean notCanWatch, String toast) {
		long loginId = LiveCommon.getInstance().getServerTime();
		PlayRecordModel playRecordModel = queryPlayRecord(videoId);
		// A new row gets the permission fields directly; an existing row has only its permission
		// columns updated, so its progress is kept.
		if (playRecordModel == null) {
			playRecordModel = new PlayRecordModel();
			playRecordModel.baseUrl = "";
			playRecordModel.userid = loginId;
			playRecordModel.lessonId = videoId;
			playRecordModel.notCanWatch = notCanWatch;
			playRecordModel.toast = toast;
			insertPlayRecord(playRecordModel);
		} else {
			updateWatchPermission(loginId, videoId, notCanWatch, toast);
		}
	}


	/**
	 * 查询信息
	 */
	public static synchronized PlayRecordModel queryPlayRecord(int videoId) {
		PlayRecordModel model = null;
		List<PlayRecordModel> models = null;
		long loginId = LiveCommon.getInstance().getServerTime();
		// A 0 in either key returns null without touching the table.
		if (loginId == 0 || videoId == 0) {
			return model;
		}
		models = PlayRecordTable.query("lessonId=? and userid=? ", videoId, LiveCommon.getInstance().getServerTime());
		if (models != null && !models.isEmpty()) {
			// Only the first matching row is used.
			model = models.get(0);
		}
		if (model != null && model.userid == loginId && model.lessonId == videoId) {
			LiveLogger.log( "查询播放进度： videoId = " + model.lessonId + ", duration = " + model.duration + ", curTime = " + model.playDuration);
		}
		return model;
	}

	private static synchronized PlayRecordModel insertPlayRecord(PlayRecordModel model) {
		PlayRecordModel playRecordModel = null;
		if (model != null && model.lessonId != 0) {
			// Checks again under the class lock, so an existing row is returned instead of a
			// second one being inserted.
			playRecordModel = PlayRecordManager.queryPlayRecord(model.lessonId);
			if (playRecordModel == null)
				playRecordModel = PlayRecordTable.insertAndGet(model);
		}

		return playRecordModel;
	}

	private static synchronized void updatePlayProgress(long userid, int videoId, int duration, int curTime) {
		String[] keys = {"userid", "duration", "playDuration", "lessonId"};
		PlayRecordModel playRecordModel = new PlayRecordModel();
		playRecordModel.userid = userid;
		playRecordModel.lessonId = videoId;
		playRecordModel.duration = duration;
		playRecordModel.playDuration = curTime;
		// Only the columns named in keys are written; rows are matched on lessonId and the current
		// getServerTime() value, not on the userid argument.
		PlayRecordTable.update(playRecordModel, keys, "lessonId=? and userid = ?", videoId, LiveCommon.getInstance().getServerTime());

		LiveLogger.log( "更新播放记录纪录： lessonId = " + videoId + ", duration = " + duration + ", curTime = " + curTime);
		PlaybackItem playbackItem = PlaybackScheduleManager.getInstance().findPlaybackItem(videoId + "");
		if (playbackItem != null) {
			// int arithmetic, e.g. curTime 45000 and duration 90000 give 50; curTime*100 overflows
			// once curTime passes 21474836.
			playbackItem.percent = curTime * 100 / duration;
		}
	}
	private static synchronized void updateWatchPermission(long userid, int videoId, boolean notCanWatch, String toast) {
		String[] keys = {"userid", "notCanWatch", "toast", "lessonId"};
		PlayRecordModel playRecordModel = new PlayRecordModel();
		playRecordModel.userid = userid;
		playRecordModel.lessonId = videoId;
		playRecordModel.notCanWatch = notCanWatch;
		playRecordModel.toast = toast;
		PlayRecordTable.update(playRecordModel, keys, "lessonId=? and userid = ?", videoId, LiveCommon.getInstance().getServerTime());
	}
}
