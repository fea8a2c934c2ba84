/*
 * Broadcast receiver with an empty onReceive: any broadcast delivered here is accepted and
 * ignored.
 */
package com.baidu.homework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
