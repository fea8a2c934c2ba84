package com.baidu.homework.activity.live.lesson.detail.finalexam;

import android.support.v4.view.ar;

class PagerChangeListener implements ar {
    final FinalExamAdapter adapter;
    PagerChangeListener(FinalExamAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void e_(int state) {

    }

    @Override
    public void c_(int position) {
        // Only reaching the first inner page submits. submitSingleQuestion itself sends the script
        // at most once.
        if (position == 0) {
            adapter.submitSingleQuestion();
        }
    }
}
