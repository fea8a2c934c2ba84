package com.baidu.homework.common.camera;

/**
 * Told when a picture is being taken and whether it was saved to the preview's save path.
 */
public interface CaptureListener {
    void onCaptureStart();

    void onPictureSaved();

    void onSaveFailed();
}
