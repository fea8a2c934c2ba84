package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

/**
 * Stand-in for the volley fork's image loader: Volley's ImageLoader with an a(url, options,
 * listener, w, h) that applies the options (largest side, transformation) to the loaded bitmap.
 */
public class l extends ImageLoader {
    public l(RequestQueue queue, ImageCache cache) {
        super(queue, cache);
    }

    public o a(String url, final y options, final p listener, int width, int height) {
        final o result = new o(url);
        int w = options != null && options.maxSize > 0 ? options.maxSize : width;
        int h = options != null && options.maxSize > 0 ? options.maxSize : height;
        result.container = get(url, new ImageListener() {
            @Override
            public void onResponse(ImageContainer container, boolean immediate) {
                Bitmap bitmap = container.getBitmap();
                if (bitmap != null && options != null && options.transformation != null) {
                    bitmap = options.transformation.a(bitmap);
                }
                result.set(bitmap);
                listener.a(result, immediate);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        }, w, h);
        return result;
    }
}
