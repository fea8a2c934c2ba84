/*
 * Notified when a RecyclingImageView gets a loaded drawable or has its image cleared.
 */
package com.baidu.homework.livecommon.widget;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
    void onImageLoaded(Drawable drawable, RecyclingImageView imageView);
    void onImageCleared(RecyclingImageView imageView);
}
