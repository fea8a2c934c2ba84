package com.baidu.homework.activity.user;

import android.os.CountDownTimer;

import com.baidu.homework.R;

/**
 * Updates the wait message on the activity's tip view once per tick.
 */
class BindCodeCountDown extends CountDownTimer {
    final UserBindVerificationCodeActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public BindCodeCountDown(UserBindVerificationCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.tipView.setText(activity.getString(R.string.verification_code_sent));
        // When the countdown ends, the plain "sent" text is restored and the title bar is hidden.
        activity.hideRightProgress();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated, so 59,500 ms remaining shows as 59.
        activity.tipView.setText(activity.getString(R.string.verification_code_sent_wait_seconds, (millisUntilFinished / 1000)));
    }
}
