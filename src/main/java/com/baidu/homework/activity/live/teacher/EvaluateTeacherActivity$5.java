package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Studentreviewact;
import com.baidu.homework.common.ui.dialog.DialogHelper;

class EvaluateTeacherActivity$5 extends NetResponseListener {
    final EvaluateTeacherActivity outerActivity;

    final DialogHelper dialog;

    EvaluateTeacherActivity$5(final EvaluateTeacherActivity activity, final DialogHelper dialog) {
        this.outerActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(final Object o) {
        this.onSubmitSuccess((Studentreviewact)o);
    }

    /**
     * Opens the confirmation page, sets RESULT_OK (-1) for the caller, then closes this screen.
     */
    public void onSubmitSuccess(final Studentreviewact studentreviewact) {
        this.dialog.dismissWaiting();
        this.outerActivity.startActivity(EvaluateSuccessActivity.createIntent(this.outerActivity));
        this.outerActivity.setResult(-1);
        this.outerActivity.finish();
    }
}
