/*
 * Callback that CountDownTextView invokes on every tick, passing itself.
 */
package com.baidu.homework.activity.live.main.card.widget;

public interface CountDownTickListener {
    void onChronometerTick(CountDownTextView view);
}
