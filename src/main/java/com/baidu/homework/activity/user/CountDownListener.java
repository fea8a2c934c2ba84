/*
 * Callbacks for a countdown: the remaining time on each tick, then completion.
 */
package com.baidu.homework.activity.user;

public interface CountDownListener {
    void onFinish();
    void onTick(long timeRemaining);
}
