package com.baidu.homework.activity.user.passport;

import com.baidu.homework.activity.user.CountDownListener;

/**
 * Passes countdown ticks to updateCountDown. On finish it passes 0, so the button label is
 * restored.
 */
class BaseModifyActivity$7 implements CountDownListener {

    final BaseModifyActivity activity;

    BaseModifyActivity$7(BaseModifyActivity basemodifyactivity) {
        activity = basemodifyactivity;
    }

    @Override
    public void onFinish() {
        activity.updateCountDown(0L);
    }

    @Override
    public void onTick(long l) {
        activity.updateCountDown(l);
    }
}
