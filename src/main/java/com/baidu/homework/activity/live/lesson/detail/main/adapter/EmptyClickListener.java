/*
 * Click handler with an empty body, attached by LessonDetailAdapter to phased-test labels that are
 * enabled.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final LessonDetailAdapter adapter;

    EmptyClickListener(LessonDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}
