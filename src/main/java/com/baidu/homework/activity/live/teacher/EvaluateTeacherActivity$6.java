package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.model.v1.Studentreviewact$Input;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.Studentreviewact;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

class EvaluateTeacherActivity$6 extends NetErrorListener {
    final EvaluateTeacherActivity outerActivity;

    final String evaluationEditString;
    final long startTime;
    final DialogHelper dialog;

    EvaluateTeacherActivity$6(final EvaluateTeacherActivity activity, final String evaluationEditString, final long startTime, final DialogHelper dialog) {
        this.outerActivity = activity;
        this.evaluationEditString = evaluationEditString;
        this.startTime = startTime;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(final NetError netError) {
        // The logged request is rebuilt from the current rating and the text captured at submit
        // time. The page stays open so the user can submit again after the error toast.
        LiveStatLogger.logNetError(Studentreviewact$Input.buildInput(this.outerActivity.courseId, this.outerActivity.lessonId, (int)this.outerActivity.ratingBar.getRating(), "", this.evaluationEditString).toString(), netError, this.startTime);
        this.dialog.dismissWaiting();
        DialogHelper.showToast(netError.getErrorCode().getErrorInfo());
    }
}
