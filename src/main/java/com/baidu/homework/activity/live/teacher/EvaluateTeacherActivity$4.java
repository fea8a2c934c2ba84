package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.model.v1.Studentreview$Input;
import android.content.Context;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.Studentreview;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

class EvaluateTeacherActivity$4 extends NetErrorListener {
    final EvaluateTeacherActivity outerActivity;
    final long startTime;

    EvaluateTeacherActivity$4(final EvaluateTeacherActivity activity, final long startTime) {
        this.outerActivity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onErrorResponse(final NetError netError) {
        // Logs the request rebuilt from the current ids with its start time, closes the dialog and
        // shows the error. The page stays open without a template, so the listeners cannot enable
        // submit.
        LiveStatLogger.logNetError(Studentreview$Input.buildInput(this.outerActivity.courseId, this.outerActivity.lessonId).toString(), netError, this.startTime);
        this.outerActivity.loadingDialog5.dismissWaiting();
        DialogHelper.showToastWithFlag((Context) this.outerActivity, (CharSequence) netError.getErrorCode().getErrorInfo(), false);
    }
}
