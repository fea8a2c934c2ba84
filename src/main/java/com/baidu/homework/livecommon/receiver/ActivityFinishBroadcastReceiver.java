/*
 * Finishes the receiving activity when the broadcast's "classname" extra matches it, notifying it
 * through dispatchBroadcastFinish before finish.
 */
package com.baidu.homework.livecommon.receiver;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

public class ActivityFinishBroadcastReceiver extends LiveBroadcastReceiver {
    
    public ActivityFinishBroadcastReceiver(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handleReceive(LiveBaseActivity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        String key = intent.getStringExtra("classname");
        // A missing or empty extra is ignored.
        if (!TextUtils.isEmpty(key)) {
            // The match uses the canonical name, so the sender must supply the fully qualified
            // class name, not the simple name.
            if (activity.getClass().getCanonicalName().equals(key)) {
                activity.dispatchBroadcastFinish();
                activity.finish();
            }
        }
    }
}
