/*
 * Counts down to a lesson and redraws the class entry on every tick through
 * LessonDetailHelper.updateCountdownView. bindActivity must be called before ticks can draw
 * anything. The activity is held weakly, so once it has been collected, ticks and finish do
 * nothing.
 */
package com.baidu.homework.activity.live.lesson.detail.main;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

class LessonCountDownTimer extends CountDownTimer {

    private WeakReference<LessonDetailActivity> activityRef;
    private long lessonId;

    // 绑定 activity 和 lessonId
    public void bindActivity(LessonDetailActivity activityRef, long lessonId) {
        this.activityRef = new WeakReference<>(activityRef);
        this.lessonId = lessonId;
    }

    public LessonCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Passes 0, so the entry switches to its in-class state.
     */
    @Override
    public void onFinish() {
        if(activityRef!=null){
            LessonDetailActivity activity = activityRef.get();
            if(activity!=null){
                LessonDetailHelper.updateCountdownView(0, activity.learnEnterParent, lessonId);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(activityRef!=null){
            LessonDetailActivity activity = activityRef.get();
            if(activity!=null){
                // Integer division rounds down to whole seconds; for example, 89999 ms left is
                // drawn as 89 s.
                LessonDetailHelper.updateCountdownView(
                        millisUntilFinished / 1000, activity.learnEnterParent, lessonId);
            }
        }
    }
}
