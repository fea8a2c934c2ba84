package com.baidu.homework.livecommon.base;

/**
 * Posted from onCreate with a 1000 ms delay; onDestroy removes it.
 */
class LiveBaseActivity$1 implements Runnable {
    final LiveBaseActivity activity;

    LiveBaseActivity$1(LiveBaseActivity liveBaseActivity) {
        this.activity = liveBaseActivity;
    }

    public void run() {
        activity.initH5();
    }
}
