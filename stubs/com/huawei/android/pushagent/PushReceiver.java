package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the Huawei push receiver (the Huawei push service is not served or rebuilt): it
 * hands the service's broadcasts to the app's subclass, a new token to onToken and a pushed
 * message to onPushMsg.
 */
public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";

    public abstract void onToken(Context context, String token);

    public abstract void onPushMsg(Context context, byte[] message, String token);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        byte[] tokenBytes = intent.getByteArrayExtra("device_token");
        String token = null;
        if (tokenBytes != null) {
            try {
                token = new String(tokenBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                token = null;
            }
        }
        if (ACTION_TOKEN.equals(action)) {
            onToken(context, token);
        } else if (ACTION_PUSH_MESSAGE.equals(action)) {
            onPushMsg(context, intent.getByteArrayExtra("msg_data"), token);
        }
    }
}
