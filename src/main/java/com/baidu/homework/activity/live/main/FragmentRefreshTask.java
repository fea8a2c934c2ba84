/*
 * Reloads LiveContainerFragment data, passing its stored refreshParam and false as the second
 * argument. Any exception from the refresh is printed and swallowed, so it never escapes run.
 */
package com.baidu.homework.activity.live.main;

import java.lang.ref.WeakReference;

/** Refreshes the fragment through a weak reference, doing nothing once it is gone. */
class FragmentRefreshTask implements Runnable {
    private WeakReference<LiveContainerFragment> fragmentRef;

    public FragmentRefreshTask(LiveContainerFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        LiveContainerFragment fragment = fragmentRef.get();
        if (fragment != null) {
            try {
                fragment.refreshData(fragment.refreshParam, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
