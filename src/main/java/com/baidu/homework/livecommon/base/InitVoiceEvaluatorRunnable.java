/*
 * Runnable that calls back into the given LiveBaseActivity to run its deferred voice evaluator
 * setup.
 */
package com.baidu.homework.livecommon.base;

class InitVoiceEvaluatorRunnable implements Runnable {
    final LiveBaseActivity activity;

    InitVoiceEvaluatorRunnable(LiveBaseActivity liveBaseActivity) {
        this.activity = liveBaseActivity;
    }

    public void run() {
        activity.initVoiceEvaluator();
    }
}
