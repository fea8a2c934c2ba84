package com.baidu.homework.activity.index;

class IndexActivity$2 implements Runnable {
    final IndexActivity activity;

    IndexActivity$2(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ends the 2-second window, so the next back press shows the toast again.
        activity.backPressedOnce = false;
    }
}
