package com.android.volley.toolbox;

import com.android.volley.Response;

/**
 * Stand-in for the volley fork's image listener: a(container, immediate) with the result,
 * onErrorResponse on failure.
 */
public interface p extends Response.ErrorListener {
    void a(o container, boolean immediate);
}
