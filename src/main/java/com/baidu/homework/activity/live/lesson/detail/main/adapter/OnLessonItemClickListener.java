/*
 * Callbacks for the playback and homework labels of a lesson row, each receiving the converted
 * lesson item.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import com.baidu.homework.common.net.model.v1.Studentcoursedetailv1;

public interface OnLessonItemClickListener {
    public void onPlaybackClick(Studentcoursedetailv1.LessonItem item);
    public void onHomeworkClick(Studentcoursedetailv1.LessonItem item);
}
