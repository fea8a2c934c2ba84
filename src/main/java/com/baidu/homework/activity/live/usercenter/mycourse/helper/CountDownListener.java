/*
 * Receives each countdown tick as remaining seconds plus formatted text, then the finish.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.helper;

public interface CountDownListener {

    void onTick(long second, String duration);
    void onFinish();
}
