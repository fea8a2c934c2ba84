/*
 * Handles a successful exercise-list reply for the older homework flow. It dismisses the waiting
 * dialog, then either shows a toast for a null or empty reply, or shows the score toast and opens
 * HomeworkActivity for a result. The course, lesson and mixture type given at construction are
 * passed unchanged to that screen.
 */
package com.baidu.homework.activity.live.lesson.homework.mixture;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.baidu.homework.activity.live.lesson.homework.HomeworkActivity;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.syronix.dialogs.WaitingDialog;

final class DoHomeworkCallback extends NetResponseListener<Getexerciselistv1> {
    final WaitingDialog dialog;
    final Activity activity;
    final int courseId;
    final int lessonId;
    final String mixtureType;


    DoHomeworkCallback(WaitingDialog dialog, Activity activity, int courseId, int lessonId, String mixtureType) {
        this.dialog = dialog;
        this.activity = activity;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.mixtureType = mixtureType;
    }

    @Override
    public void onResponse(Getexerciselistv1 response) {
        handleExerciseList(response);
    }

    /**
     * The dialog is dismissed before the branch so it closes on both paths. Any exception while
     * building or starting the intent is logged and swallowed, so the caller never sees a failure.
     */
    public void handleExerciseList(Getexerciselistv1 response) {
        dialog.dismiss();
        if (response == null || response.list.isEmpty()) {
            LiveLogger.info("homework doHomeWork response is empty");
            ToastUtil.show("没有得到课后作业题");
        } else {
            ToastUtil.showWithDelta(response.scoreInfo.comment, response.scoreInfo.score);
            try {
                Intent intent = HomeworkActivity.createIntent(activity, courseId, lessonId, mixtureType, 0, response);
                activity.startActivityForResult(intent, 1300);
            } catch (Exception e) {
                LiveLogger.info("homework doHomeWork error: " + Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
    }
}
