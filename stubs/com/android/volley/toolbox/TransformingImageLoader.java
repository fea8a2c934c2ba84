package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

/**
 * Stand-in for the volley fork's image loader: Volley's ImageLoader with a load(url, options,
 * listener, w, h) that applies the options (largest side, transformation) to the loaded bitmap.
 */
public class TransformingImageLoader extends ImageLoader {
    public TransformingImageLoader(RequestQueue queue, ImageCache cache) {
        super(queue, cache);
    }

    public ImageLoadContainer load(String url, final ImageOptions options, final ImageLoadListener listener, int width, int height) {
        final ImageLoadContainer result = new ImageLoadContainer(url);
        int w = options != null && options.maxSize > 0 ? options.maxSize : width;
        int h = options != null && options.maxSize > 0 ? options.maxSize : height;
        result.container = get(url, new ImageListener() {
            @Override
            public void onResponse(ImageContainer container, boolean immediate) {
                Bitmap bitmap = container.getBitmap();
                if (bitmap != null && options != null && options.transformation != null) {
                    bitmap = options.transformation.transform(bitmap);
                }
                result.set(bitmap);
                listener.onResponse(result, immediate);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        }, w, h);
        return result;
    }
}
