/*
 * Receives push token and push message callbacks from PushReceiver. Both handlers are empty, so
 * tokens and payloads are dropped.
 */
package com.baidu.homework.receiver;

import android.content.Context;

import com.huawei.android.pushagent.PushReceiver;

/**
 * 华为推送消息接受器
 */

public class HWPushMessageReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String s) {

    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String s) {

    }
}
