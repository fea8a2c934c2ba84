package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the volley fork's image container: cancelRequest() cancels, getDrawable() the loaded
 * image as a Drawable (null while pending), getRequestUrl() the url, field details the loaded image's
 * details.
 */
public class ImageLoadContainer {
    ImageLoader.ImageContainer container;
    private final String url;
    private Bitmap bitmap;
    public ImageDetails details;

    ImageLoadContainer(String url) {
        this.url = url;
    }

    void set(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            details = new ImageDetails();
            details.byteCount = bitmap.getByteCount();
            details.width = bitmap.getWidth();
            details.height = bitmap.getHeight();
        }
    }

    public void cancelRequest() {
        if (container != null) {
            container.cancelRequest();
        }
    }

    public Drawable getDrawable() {
        return bitmap == null ? null : new BitmapDrawable(android.content.res.Resources.getSystem(), bitmap);
    }

    public String getRequestUrl() {
        return url;
    }
}
