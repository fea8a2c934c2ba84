package com.baidu.homework.common.photo.core;

import android.graphics.RectF;

/**
 * Listens for and responds to changes in the ImageView's bounds
 *
 */
public interface ImageBoundsListener {
    /**
     * Called when the image bounds have changed .
     */
    public void onBoundsChanged(RectF rect);

    /**
     * Receives the bounds together with a flag supplied by the caller.
     */
    public void onBoundsChangedWithFlag(boolean finalFling, RectF rect);
}
