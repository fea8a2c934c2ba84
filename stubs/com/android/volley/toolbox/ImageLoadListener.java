package com.android.volley.toolbox;

import com.android.volley.Response;

/**
 * Stand-in for the volley fork's image listener: onResponse(container, immediate) with the result,
 * onErrorResponse on failure.
 */
public interface ImageLoadListener extends Response.ErrorListener {
    void onResponse(ImageLoadContainer container, boolean immediate);
}
