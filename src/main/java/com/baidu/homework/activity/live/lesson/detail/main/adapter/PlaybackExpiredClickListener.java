/*
 * Handles clicks on an expired playback label. It records a stat event tagged with the lesson id,
 * then shows a toast using a string from the adapter's context. The adapter's listener is never
 * called.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.view.View;

import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem$LessonItem;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.homework.lib_lessondetail.R;

class PlaybackExpiredClickListener implements View.OnClickListener {
    final LessionDetailItem$LessonItem lessonItem;
    final LessonDetailAdapter adapter;

    PlaybackExpiredClickListener(LessonDetailAdapter adapter, LessionDetailItem$LessonItem item) {
        this.adapter = adapter;
        lessonItem = item;
    }

    @Override
    public void onClick(View v) {
        // lessonId is turned into a string so it can be sent as the event's value.
        StatManager.sendEventTag("LIVE_COURSE_PLAYBACK_EXPIRED_CLICKED", "lesson_id", lessonItem.lessonId + "");
        ToastUtil.show(adapter.context.getString(R.string.live_base_playback_expire_common_text));
    }
}
