package com.baidu.homework.activity.live.question;

import android.view.View;

/**
 * 标题栏返回
 */
class LiveDisplayQuestionActivity$1 implements View.OnClickListener {
    final LiveDisplayQuestionActivity activity;

    LiveDisplayQuestionActivity$1(LiveDisplayQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
