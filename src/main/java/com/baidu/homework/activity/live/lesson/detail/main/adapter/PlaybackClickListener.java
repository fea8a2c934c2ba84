/*
 * Forwards a click on a playback label to the adapter's listener, passing the lesson converted by
 * LessonItemConvertHelper. The listener is read at click time, so one set after binding still
 * receives the click; while it is null the click does nothing.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.view.View;

import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem$LessonItem;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessonItemConvertHelper;

class PlaybackClickListener implements View.OnClickListener {
    final LessionDetailItem$LessonItem lessonItem;
    final LessonDetailAdapter adapter;

    PlaybackClickListener(LessonDetailAdapter adapter, LessionDetailItem$LessonItem item) {
        this.adapter = adapter;
        lessonItem = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPlaybackClick(LessonItemConvertHelper.convert2StuVi(lessonItem));
        }
    }
}
