package com.android.volley;

import java.io.File;

/**
 * Stand-in for the volley fork's file-download listener: onResponse gets the File; onDownloaded(File)
 * on success, onCancel() when cancelled, onProgress(total, downloaded) for progress, onError(VolleyError)
 * on failure.
 */
public abstract class FileDownloadListener implements Response.Listener<Object> {
    public void onDownloaded(File file) {
    }

    public void onCancel() {
    }

    public void onProgress(long total, long downloaded) {
    }

    public void onError(VolleyError error) {
    }
}
