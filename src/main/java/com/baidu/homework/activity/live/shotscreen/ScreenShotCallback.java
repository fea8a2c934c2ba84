/*
 * Callback that receives the bitmap produced by one screen capture.
 */
package com.baidu.homework.activity.live.shotscreen;

import android.graphics.Bitmap;

/**
 * 截屏结果回调
 */
public interface ScreenShotCallback {
    void onCapture(Bitmap bitmap);
}
