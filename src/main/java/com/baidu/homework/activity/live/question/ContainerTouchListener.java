/*
 * Hides the soft keyboard and clears the input's focus whenever a touch starts on the container.
 */
package com.baidu.homework.activity.live.question;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点输入框以外的地方收起键盘
 */
class ContainerTouchListener implements View.OnTouchListener {

    final SubmitQuestionActivity activity;
    final View container;

    ContainerTouchListener(SubmitQuestionActivity activity, View container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.inputMethodManager != null) {
            activity.inputMethodManager.hideSoftInputFromWindow(container.getWindowToken(), 0);
            activity.inputEdit.clearFocus();
        }
        // Returns false so the touch is not consumed and the container's own handling still
        // receives it.
        return false;
    }
}
