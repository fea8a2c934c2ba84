package com.baidu.homework.activity.live.shotscreen;

import android.content.Intent;

/**
 * Runs after the post-consent delay. It passes the consent result and the screen size measured in
 * onCreate to ScreenCaptureHelper.
 */
class TakeScreenShotActivity$2 implements Runnable {
    final TakeScreenShotActivity outerActivity;
    final int resultCode;
    final Intent resultData;

    TakeScreenShotActivity$2(final TakeScreenShotActivity activity, final int resultCode, final Intent resultData) {
        this.outerActivity = activity;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    @Override
    public void run() {
        ScreenCaptureHelper.getInstance().setScreenSize(this.outerActivity.screenWidth, this.outerActivity.screenHeight).capture(this.outerActivity, this.resultCode, this.resultData, new TakeScreenShotActivity$2$1(this));
    }
}
