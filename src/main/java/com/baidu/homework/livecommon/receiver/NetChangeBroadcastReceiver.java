/*
 * Forwards every broadcast it receives to the activity's dispatchNetChange, without inspecting the
 * intent.
 */
package com.baidu.homework.livecommon.receiver;

import android.content.Intent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

public class NetChangeBroadcastReceiver extends LiveBroadcastReceiver {

    public NetChangeBroadcastReceiver(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handleReceive(LiveBaseActivity activity, Intent intent) {
        activity.dispatchNetChange();
    }
}
