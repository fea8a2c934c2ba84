package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng Huawei push channel (not served; a vendor push service is not rebuilt):
 * registering only logs that the channel is not there, so messages come through the Umeng channel.
 */
public class HuaWeiRegister {
    public static void register(Context context) {
        Log.i("UmengPush", "Huawei push channel not available, using the Umeng channel");
    }
}
