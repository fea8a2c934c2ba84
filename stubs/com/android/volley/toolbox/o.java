package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the volley fork's image container: a() cancels, b() the loaded image as a Drawable
 * (null while pending), c() the url, field c the loaded image's details.
 */
public class o {
    ImageLoader.ImageContainer container;
    private final String url;
    private Bitmap bitmap;
    public z c;

    o(String url) {
        this.url = url;
    }

    void set(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            c = new z();
            c.a = bitmap.getByteCount();
            c.b = bitmap.getWidth();
            c.c = bitmap.getHeight();
        }
    }

    public void a() {
        if (container != null) {
            container.cancelRequest();
        }
    }

    public Drawable b() {
        return bitmap == null ? null : new BitmapDrawable(android.content.res.Resources.getSystem(), bitmap);
    }

    public String c() {
        return url;
    }
}
