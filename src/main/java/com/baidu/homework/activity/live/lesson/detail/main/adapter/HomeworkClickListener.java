/*
 * Forwards a click on a homework label to the adapter's listener, passing the lesson item
 * converted by LessonItemConvertHelper and logging the listener and item first.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.view.View;

import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessionDetailItem$LessonItem;
import com.baidu.homework.activity.live.lesson.detail.main.adapter.model.LessonItemConvertHelper;
import com.baidu.homework.livecommon.log.LiveLogger;

class HomeworkClickListener implements View.OnClickListener {
    final LessionDetailItem$LessonItem lessonItem;
    final LessonDetailAdapter adapter;

    HomeworkClickListener(LessonDetailAdapter adapter, LessionDetailItem$LessonItem item) {
        this.adapter = adapter;
        lessonItem = item;
    }

    @Override
    public void onClick(View v) {
        // The log line comes before the null check, so clicks made while no listener is set still
        // show up in the log.
        LiveLogger.info("LessonDetailAdapter homeWorkTv onClick mOnClickItemListener=[" + adapter.listener + "] item=[" + lessonItem + "]");
        // The listener is read at click time, so one set after the row was bound still receives
        // the click.
        if (adapter.listener != null) {
            adapter.listener.onHomeworkClick(LessonItemConvertHelper.convert2StuVi(lessonItem));
        }
    }
}
