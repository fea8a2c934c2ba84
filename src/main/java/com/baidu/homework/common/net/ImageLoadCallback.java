package com.baidu.homework.common.net;

import android.graphics.drawable.Drawable;

/**
 * Told once whether a RecyclingImageView.bind loaded its image.
 */
public interface ImageLoadCallback {
    void onLoaded(Drawable drawable, RecyclingImageView imageView);

    void onFailed(RecyclingImageView imageView);
}
