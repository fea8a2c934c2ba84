package com.android.volley;

import java.io.File;

/**
 * Stand-in for the volley fork's file-download listener: onResponse gets the File; a(File) on
 * success, a() when cancelled, a(total, downloaded) for progress, a(VolleyError) on failure.
 */
public abstract class h implements Response.Listener<Object> {
    public void a(File file) {
    }

    public void a() {
    }

    public void a(long total, long downloaded) {
    }

    public void a(VolleyError error) {
    }
}
