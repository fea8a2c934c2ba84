package com.baidu.homework.livecommon.base;

/**
 * Posted from onCreate with a 1000 ms delay; onDestroy removes it.
 */
class InitH5Runnable implements Runnable {
    final LiveBaseActivity activity;

    InitH5Runnable(LiveBaseActivity liveBaseActivity) {
        this.activity = liveBaseActivity;
    }

    public void run() {
        activity.initH5();
    }
}
