package com.baidu.homework.common.net.img;

import android.graphics.drawable.Drawable;

import com.android.volley.m;
import com.baidu.homework.common.net.core.imagecodec.GifImageDrawable;

import java.io.IOException;

/**
 * Static holder for an optional external loader and the drawable decoder.
 */
public class ImageLoaderRegistry {

    private static NetImageLoader imageLoader;

    private static DrawableDecoder decoder;

    static {
        // The default decoder handles only GIF data. It returns null when b is null or empty, when
        // the first byte is not 'G', or when parsing throws IOException.
        decoder = new DrawableDecoder() {
            @Override
            public Drawable decode(m networkResponse) {
                // 'G' is the first byte of a GIF header
                if (networkResponse.b != null && networkResponse.b.length > 0
                        && networkResponse.b[0] == 'G') {
                    try {
                        return new GifImageDrawable(networkResponse.b);
                    } catch (IOException e) {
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
