package com.baidu.homework.common.photo.core;

import android.widget.ImageView;

/**
 * Callback for when the ImageView has been updated Events
 *
 */
public interface ImageViewCallback {

    /**
     * Called when the ImageView has been updated.
     */
    public void onImageViewUpdated(ImageView imageView);
}
