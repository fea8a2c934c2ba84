package com.baidu.homework.activity.live.shotscreen;

import android.graphics.Bitmap;

/**
 * Forwards the captured bitmap to saveAndFinish, which recycles it after saving.
 */
class TakeScreenShotActivity$2$1 implements ScreenShotCallback {
    final TakeScreenShotActivity$2 outerTask;

    TakeScreenShotActivity$2$1(final TakeScreenShotActivity$2 task) {
        this.outerTask = task;
    }

    @Override
    public void onCapture(final Bitmap bitmap) {
        this.outerTask.outerActivity.saveAndFinish(bitmap);
    }
}
