/*
 * Runs a once-per-second countdown through a CountDownTimerTask and passes each tick and the
 * finish to a CountDownListener. start creates the timer lazily. It refuses to run again while
 * running or with a negative duration. release cancels the timer and drops the listener, so a
 * later start builds a fresh timer.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.helper;

import com.baidu.homework.livecommon.log.LiveLogger;

public class ClockCountDownHelper {

    private CountDownTimerTask timer;
    boolean running = false;
    CountDownListener listener;


    /**
     * @param endTime duration 毫秒值 { @link TimeUnit.MILLISECONDS}
     */
    public void start(long endTime) {
        if (running || endTime < 0) {
            LiveLogger.log("ClockCountDownHelper 定时器已经启动，不再重新启动..time: " + endTime + " isStart: " + running);
            return;
        } else {
            // An existing timer keeps the duration it was built with, so endTime only matters on
            // the first start after construction or release.
            if (timer == null) {
                timer = new CountDownTimerTask(this, endTime, 1000L);
            }
            timer.start();
            running = true;
            LiveLogger.log("ClockCountDownHelper 定时器开始启动....");
        }
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void release() {
        //回收该对象前，先取消倒计时的执行，并清除回调
        LiveLogger.log("ClockCountDownHelper 开始release.....");
        if (timer != null) {
            timer.cancel();
            timer = null;
            listener = null;
            running = false;
        }
    }
}
