/*
 * Forwards pinch gestures from the preview's ScaleGestureDetector to zoomByScale while a camera is
 * open and zoom is supported.
 */
package com.baidu.homework.common.camera;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final CameraPreview preview;

    ScaleListener(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (preview.camera != null && preview.zoomSupported) {
            float scaleFactor = detector.getScaleFactor();
            preview.zoomByScale(scaleFactor);
        }

        // Returning true makes each scale factor relative to the previous event.
        return true;
    }
}
