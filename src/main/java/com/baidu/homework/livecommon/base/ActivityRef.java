/*
 * Holds an activity weakly; clear() drops the referent and nulls the field, so a second clear()
 * does nothing.
 */
package com.baidu.homework.livecommon.base;

import java.lang.ref.WeakReference;

public class ActivityRef<T extends IPresenter> {
    public WeakReference<LiveBaseActivity> activity;

    public ActivityRef(LiveBaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void clear() {
        if (activity != null) {
            activity.clear();
            activity = null;
        }
    }
}
