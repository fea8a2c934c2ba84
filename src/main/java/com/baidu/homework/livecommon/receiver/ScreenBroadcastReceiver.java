/*
 * Maps screen-off and screen-on broadcasts to dispatchScreenEvent with false and true
 * respectively. Any other action is ignored.
 */
package com.baidu.homework.livecommon.receiver;

import android.content.Intent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

public class ScreenBroadcastReceiver extends LiveBroadcastReceiver {


    public ScreenBroadcastReceiver(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handleReceive(LiveBaseActivity activity, Intent intent) {
        String action = intent.getAction();
        // The action is compared against the framework constants by value.
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            activity.dispatchScreenEvent(false);
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            activity.dispatchScreenEvent(true);
        }
    }
}
