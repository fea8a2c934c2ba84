package com.android.volley.toolbox;

import android.graphics.Bitmap;

/**
 * Stand-in for the volley fork's image-request options: the wanted size, decode config,
 * transformation, the largest side (a(int), -1 for none) and a response callback.
 */
public class y {
    final int width;
    final int height;
    final Bitmap.Config config;
    final c transformation;
    int maxSize = -1;
    Object callback;

    public y(int width, int height, Bitmap.Config config, c transformation) {
        this.width = width;
        this.height = height;
        this.config = config;
        this.transformation = transformation;
    }

    public void a(int maxSize) {
        this.maxSize = maxSize;
    }

    public void a(Object callback) {
        this.callback = callback;
    }
}
