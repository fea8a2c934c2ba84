package com.android.volley.toolbox;

import android.graphics.Bitmap;

/**
 * Stand-in for the volley fork's image-request options: the wanted size, decode config,
 * transformation, the largest side (setMaxSize, -1 for none) and a response callback.
 */
public class ImageOptions {
    final int width;
    final int height;
    final Bitmap.Config config;
    final ImageTransformation transformation;
    int maxSize = -1;
    Object callback;

    public ImageOptions(int width, int height, Bitmap.Config config, ImageTransformation transformation) {
        this.width = width;
        this.height = height;
        this.config = config;
        this.transformation = transformation;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setResponseCallback(Object callback) {
        this.callback = callback;
    }
}
