/*
 * Routes the homework-list reply of the newer flow to one of two screens. After the waiting dialog
 * is dismissed, a null or empty reply only shows a toast. Otherwise, a non-empty answer-card URL
 * with a status other than 2 opens the answer-card screen, and every other non-empty reply opens
 * the mixture screen. Both screens are started for a result with request code 1300. Launch
 * exceptions are logged at error level and swallowed.
 */
package com.baidu.homework.activity.live.lesson.homework.mixture;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Courseexamgethomeworkurllist;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.syronix.dialogs.WaitingDialog;

final class EnterHomeworkCallback extends NetResponseListener<Courseexamgethomeworkurllist> {
    final int courseId;
    final int lessonId;
    final WaitingDialog dialog;
    final Activity activity;

    EnterHomeworkCallback(int courseId, int lessonId, WaitingDialog dialog, Activity activity) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(Courseexamgethomeworkurllist response) {
        handleHomeworkList(response);
    }

    public void handleHomeworkList(Courseexamgethomeworkurllist response) {
        LiveLogger.info("homework .enterHomework curseId=[" + courseId + "] lessonId=[" + lessonId + "]");
        dialog.dismiss();
        if (response == null || response.list.isEmpty()) {
            LiveLogger.info("homework  onClickHandHomeWork response is empty");
            ToastUtil.show("没有得到课后作业题");
        } else {
            // Both conditions must hold, so an answercardUrl with status 2, or an empty URL with
            // any status, skips this branch and falls through to the mixture screen.
            if (!TextUtils.isEmpty(response.answercardUrl) && response.status != 2) {
                try {
                    LiveLogger.info("homework jump to home answer card page");
                    Intent answerCardIntent = HomeworkAnswerCardActivity.createIntent(activity, courseId, lessonId, response, response.prompt);
                    activity.startActivityForResult(answerCardIntent, 1300);
                } catch (Exception e) {
                    LiveLogger.error("homework jump to home answer card page error=[" + e.getMessage() + "]");
                    e.printStackTrace();
                }
                // Returning here stops the mixture screen from also being started, even when the
                // answer-card launch threw.
                return;
            }
            try {
                LiveLogger.info("homework jump to homemixture page");
                Intent mixtureIntent = HomeworkMixtureActivty.createIntent(activity, courseId, lessonId, response);
                activity.startActivityForResult(mixtureIntent, 1300);
            } catch (Exception e) {
                LiveLogger.error("homework jump to homemixture page error=[" + e.getMessage() + "]");
                e.printStackTrace();
            }
        }
    }
}
