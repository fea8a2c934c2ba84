package com.baidu.homework.activity.live.lesson.homework;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class HomeworkActivity$1 implements OnPageChangeListener {
    final HomeworkActivity activity;

    HomeworkActivity$1(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentPosition = position;
        this.activity.showQuestion(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
