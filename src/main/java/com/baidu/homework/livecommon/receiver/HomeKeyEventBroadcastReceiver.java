package com.baidu.homework.livecommon.receiver;

import android.content.Intent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/**
 * Home and recent-apps key presses, seen as the system closing its dialogs for that reason.
 */
public class HomeKeyEventBroadcastReceiver extends LiveBroadcastReceiver {

    public HomeKeyEventBroadcastReceiver(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handleReceive(LiveBaseActivity activity, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            activity.dispatchHomeKeyEvent();
        } else if ("recentapps".equals(reason)) {
            activity.dispatchLongHomeKeyEvent();
        }
    }
}
