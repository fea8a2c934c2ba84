package com.baidu.homework.common.net.img;

import android.graphics.drawable.Drawable;

import com.android.volley.NetworkResponse;
import com.baidu.homework.common.net.core.imagecodec.GifDrawable;

/**
 * Static holder for an optional external loader and the drawable decoder.
 */
public class ImageLoaderRegistry {

    private static NetImageLoader imageLoader;

    private static DrawableDecoder decoder;

    static {
        // The default decoder handles only GIF data. It returns null when b is null or empty, when
        // the first byte is not 'G', or when the data does not parse.
        decoder = new DrawableDecoder() {
            @Override
            public Drawable decode(NetworkResponse networkResponse) {
                // 'G' is the first byte of a GIF header
                if (networkResponse.data != null && networkResponse.data.length > 0
                        && networkResponse.data[0] == 'G') {
                    try {
                        return new GifDrawable(networkResponse.data);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
    }

    /**
     * May be null, so callers check it before each use.
     */
    public static NetImageLoader getImageLoader() {
        return imageLoader;
    }

    public static DrawableDecoder getDecoder() {
        return decoder;
    }

}
