package com.baidu.homework.imsdk.common.net;

/**
 * 长连接消息的回调：收到消息时分发，发送text信令失败时提示用户异常
 */
public interface LcsNotifyCallback {

    /**
     * 收到消息
     * @param message
     */
    void onMessage(String message);

    /**
     * if error ,goto this
     * @param message
     */
    void onError(String message);

}
