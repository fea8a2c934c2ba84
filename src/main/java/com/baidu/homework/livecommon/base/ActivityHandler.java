/*
 * Delivers messages from the main looper to an activity's onMessage, holding the activity only
 * weakly so queued messages never keep it alive; messages arriving after it is collected or
 * finishing are dropped.
 */
package com.baidu.homework.livecommon.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ActivityHandler<T extends LiveBaseActivity> extends Handler {

    private WeakReference<LiveBaseActivity> activityRef;

    public ActivityHandler(T activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    public T getActivity() {
        LiveBaseActivity activity = activityRef.get();
        if (activity != null) {
            // A finishing activity counts as gone, so handleMessage skips it.
            if (!activity.isFinishing()) {
                return (T) activity;
            }
        }
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        T activity = getActivity();
        if (activity != null) {
            activity.onMessage(msg);
        }
    }
}
