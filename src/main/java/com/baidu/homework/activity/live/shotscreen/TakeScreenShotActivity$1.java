package com.baidu.homework.activity.live.shotscreen;

import android.graphics.Bitmap;

/**
 * 调用方传入了截图: 延时后直接保存
 */
class TakeScreenShotActivity$1 implements Runnable {
    final TakeScreenShotActivity outerActivity;
    final Bitmap bitmap;

    TakeScreenShotActivity$1(TakeScreenShotActivity activity, Bitmap bitmap) {
        this.outerActivity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.outerActivity.saveAndFinish(this.bitmap);
    }
}
