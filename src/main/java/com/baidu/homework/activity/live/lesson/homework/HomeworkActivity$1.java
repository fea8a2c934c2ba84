package com.baidu.homework.activity.live.lesson.homework;

import android.support.v4.view.ar;

class HomeworkActivity$1 implements ar {
    final HomeworkActivity activity;

    HomeworkActivity$1(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void e_(int position) {
        this.activity.currentPosition = position;
        this.activity.showQuestion(position);
    }

    @Override
    public void c_(int state) {
    }
}
