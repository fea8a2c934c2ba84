/*
 * Counts down and, on each tick, redraws the header of the activity bound through bindActivity,
 * using the lessonDetail of the activity given at construction. Ticks do nothing before binding or
 * once the weakly held activity is gone, and reaching the end does nothing.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

class ChapterCountdownTimer extends CountDownTimer {
    final ChapterDetailActivity activity;
    /**
     * Held weakly, so a running timer does not keep the bound activity from being collected.
     */
    private WeakReference<ChapterDetailActivity> activityRef;

    public void bindActivity(ChapterDetailActivity activity) {
        activityRef = new WeakReference<ChapterDetailActivity>(activity);
    }

    public ChapterCountdownTimer(ChapterDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long l) {
        if (activityRef == null) return;
        ChapterDetailActivity chapterDetailActivity = activityRef.get();
        if (chapterDetailActivity == null) return;
        chapterDetailActivity.showHeader(activity.lessonDetail);
    }
}
