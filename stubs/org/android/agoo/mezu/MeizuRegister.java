package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng Meizu push channel (not served; a vendor push service is not rebuilt):
 * registering only logs that the channel is not there, so messages come through the Umeng channel.
 */
public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.i("UmengPush", "Meizu push channel not available, using the Umeng channel");
    }
}
