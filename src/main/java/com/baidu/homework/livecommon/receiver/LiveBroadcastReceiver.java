package com.baidu.homework.livecommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

import java.lang.ref.WeakReference;

/**
 * A receiver registered by one live activity. It holds the activity weakly and hands each
 * broadcast to handleReceive while the activity is still there.
 */
public abstract class LiveBroadcastReceiver extends BroadcastReceiver {

    private final WeakReference<LiveBaseActivity> activityRef;

    public LiveBroadcastReceiver(LiveBaseActivity activity) {
        this.activityRef = new WeakReference<LiveBaseActivity>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LiveBaseActivity activity = activityRef.get();
        if (activity != null) {
            handleReceive(activity, intent);
        }
    }

    public abstract void handleReceive(LiveBaseActivity activity, Intent intent);
}
