/*
 * Mutable record for one entry in PlaybackScheduleManager's list, convertible to a
 * PlaybackScheduleModel row for storage. equals and hashCode use only videoId, so the list keeps
 * at most one item per videoId.
 */
package com.baidu.homework.livecommon.util.playback;

import com.baidu.android.db.model.PlaybackScheduleModel;
import com.baidu.homework.livecommon.LiveCommon;

public class PlaybackItem {
	public String    videoId;
	public String    videoName;
	public int       status;
    public long      downloadVideoByte;
    public long      totalBytes;
    public int       percent;
    public long      expDate;
	public int       courseId;
	public int       lessonIndex;
	public String courseName;
	public boolean notCanWatch = false;
	public String    courseTag;
	public String jmpUrlForPlayback;
	public String jmpUrlForCourseIndex;


	public PlaybackItem(){
        status = 0;
        downloadVideoByte = 0;
        totalBytes = 0;
        percent = 0;
	}

	/**
	 * The userid comes from getServerTime(); status, totalBytes, percent and notCanWatch are not
	 * copied.
	 */
	public PlaybackScheduleModel toPlaybackScheduleModel(){
		PlaybackScheduleModel model = new PlaybackScheduleModel();
		model.videoId = videoId;
		model.videoName = videoName;
		model.downloadVideoByte = downloadVideoByte;
		model.expDate = expDate;
		model.userid = LiveCommon.getInstance().getServerTime();
		model.courseId = courseId;
		model.lessonIndex = lessonIndex;
		model.courseName = courseName;
		model.courseTag = courseTag;
		model.jmpUrlForPlayback = jmpUrlForPlayback;
		model.jmpUrlForCourseIndex = jmpUrlForCourseIndex;
		return model;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PlaybackItem that = (PlaybackItem) o;

		// Two items whose videoId is null are equal.
		return !(videoId != null ? !videoId.equals(that.videoId) : that.videoId != null);

	}

	@Override
	public int hashCode() {
		return videoId != null ? videoId.hashCode() : 0;
	}
}
