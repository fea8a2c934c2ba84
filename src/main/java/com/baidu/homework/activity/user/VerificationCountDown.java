package com.baidu.homework.activity.user;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * CountDownTimer that tracks whether it is running and forwards its callbacks to a weakly held
 * listener.
 */
public class VerificationCountDown extends CountDownTimer {

    /**
     * The listener is held weakly, so the timer does not keep it alive. setListener must be called
     * before the first tick, because both callbacks dereference this field.
     */
    private WeakReference<CountDownListener> listener;

    private boolean running = false;
    private long remainingMillis;

    public void setListener(CountDownListener listener) {
        this.listener = new WeakReference<CountDownListener>(listener);
    }

    public boolean isRunning() {
        return running;
    }

    public void startCountDown() {
        running = true;
        // The value stays 0 until the first tick reports a real remaining time.
        remainingMillis = 0;
        start();
    }

    public void stopCountDown() {
        // cancel stops all callbacks, including onFinish, so running is cleared here instead.
        cancel();
        running = false;
    }

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public VerificationCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        running = false;
        if (listener.get() != null) {
            listener.get().onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        running = true;
        remainingMillis = millisUntilFinished;
        if (listener.get() != null) {
            listener.get().onTick(millisUntilFinished);
        }
    }
}
