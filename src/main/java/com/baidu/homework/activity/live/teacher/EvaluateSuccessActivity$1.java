package com.baidu.homework.activity.live.teacher;

import android.view.View;

/**
 * The exit button simply closes the confirmation page.
 */
class EvaluateSuccessActivity$1 implements View.OnClickListener {
    final EvaluateSuccessActivity outerActivity;

    EvaluateSuccessActivity$1(final EvaluateSuccessActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.outerActivity.finish();
    }
}
