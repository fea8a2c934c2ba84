package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng Xiaomi push channel (not served; a vendor push service is not rebuilt):
 * registering only logs that the channel is not there, so messages come through the Umeng channel.
 */
public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("UmengPush", "Xiaomi push channel not available, using the Umeng channel");
    }
}
