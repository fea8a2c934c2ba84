package com.baidu.homework.common.photo.core;

import android.graphics.RectF;

/**
 * Receives image rectangle changes and reset notifications.
 */
public interface ImageTransformListener {

    /**
     * Called when the image bounds have changed.
     */
    void onRectChanged(RectF rect);

    void onReset();
}
