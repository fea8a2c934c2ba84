package com.android.volley.toolbox;

import android.graphics.Bitmap;

/**
 * Stand-in for the volley fork's image transformation: turns a loaded bitmap into the one shown.
 */
public interface ImageTransformation {
    Bitmap transform(Bitmap source);
}
