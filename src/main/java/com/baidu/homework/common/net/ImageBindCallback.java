package com.baidu.homework.common.net;

import android.graphics.drawable.Drawable;

/**
 * Told of a RecyclingImageView.bind: its start, then its image or its failure. Implementations
 * name the events differently (onImageLoaded / onSuccess, onFailure / onError); each is called.
 */
public interface ImageBindCallback {
    default void onImageLoadStart(RecyclingImageView imageView) {
    }

    default void onImageLoaded(Drawable drawable, RecyclingImageView imageView) {
    }

    default void onSuccess(Drawable drawable, RecyclingImageView imageView) {
    }

    default void onFailure(RecyclingImageView imageView) {
    }

    default void onError(RecyclingImageView imageView) {
    }
}
