package com.baidu.homework.common.camera;

/**
 * Told of the camera's state: the preview started, focusing failed, the light got too low (or
 * enough again), or the camera could not be used.
 */
public interface CameraListener {
    void onPreviewStarted();

    void onFocusFailed();

    void onLowLight(boolean lowLight);

    void onCameraError(String message);
}
