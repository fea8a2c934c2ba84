package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.view.View;

/**
 * Every click on the attached view calls loadLessonDetail on the activity given at construction.
 */
class ChapterDetailClickListener implements View.OnClickListener {
    final ChapterDetailActivity activity;

    ChapterDetailClickListener(ChapterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadLessonDetail();
    }
}
