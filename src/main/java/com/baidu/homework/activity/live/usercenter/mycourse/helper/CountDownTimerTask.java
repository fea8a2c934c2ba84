/*
 * Android CountDownTimer that forwards its callbacks to the listener held by its
 * ClockCountDownHelper owner. It reads that listener on each call, so a listener set or cleared
 * later takes effect at the next tick. Exceptions from formatting or from the listener are logged
 * and swallowed, so they do not escape the timer callback.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.helper;

import android.os.CountDownTimer;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.helper.LiveFileHelper;

public class CountDownTimerTask extends CountDownTimer {

    final ClockCountDownHelper owner;

    public CountDownTimerTask(ClockCountDownHelper owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (owner.listener != null) {
                // Integer division truncates; for example, 2999 ms remaining is reported as 2
                // seconds.
                long time = millisUntilFinished / 1000;
                String duration = LiveFileHelper.formatDaysOrDuration(time);
                owner.listener.onTick(time, duration);
            }
        } catch (Exception e) {
            LiveLogger.log("ClockCountDownHelperonTick error : " + e.toString());
        }
    }

    @Override
    public void onFinish() {
        try {
            // running is cleared before the listener runs, so a start call made from onFinish is
            // accepted.
            owner.running = false;
            LiveLogger.log("ClockCountDownHelper 倒计时结束.....");
            if (owner.listener != null) {
                owner.listener.onFinish();
            }
        } catch (Exception e) {
            LiveLogger.log("ClockCountDownHelperonFinish error : " + e.toString());
        }
    }
}
