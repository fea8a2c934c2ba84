/*
 * Handles a network failure of the exercise-list request sent by enterOldHomework. It logs the
 * stack trace, reports the failure to the stats logger, logs the error message, dismisses the
 * waiting dialog and shows that message as a toast. It keeps no request object, only the course
 * and lesson ids.
 */
package com.baidu.homework.activity.live.lesson.homework.mixture;

import android.util.Log;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.syronix.dialogs.WaitingDialog;

final class OldHomeworkErrorCallback extends NetErrorListener {
    final int courseId;
    final int lessonId;
    final long startTime;
    final WaitingDialog dialog;

    OldHomeworkErrorCallback(int courseId, int lessonId, long startTime, WaitingDialog dialog) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.startTime = startTime;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(NetError error) {
        LiveLogger.getInstance().logError("homework old error: " + Log.getStackTraceString(error));
        // The input is rebuilt from the stored ids with the same fixed arguments the launcher
        // uses. The report therefore matches the failed request only while both places stay in
        // step.
        LiveStatLogger.logNetError(Getexerciselistv1.Input.buildInput(courseId, lessonId, 2, "[]", 1, 1).toString(), error, startTime);
        LiveLogger.info("homework onClickHandHomeWork 请求[新作业]数据失败:\n" + error.getErrorCode().getErrorInfo());
        dialog.dismiss();
        ToastUtil.show(error.getErrorCode().getErrorInfo());
    }
}
