package com.telvonia.flip.lib.download;

/**
 * Callbacks for a download job. onSuccess and onUnzipSuccess each carry a path.
 */
public interface DownLoadListener {
    
    void onStart();

    void onProgress(float progress);

    void onTotalSize(long total);

    void onSuccess(String path);

    void onFinish();

    void onUnzipSuccess(String path);

    void onFailed(String msg);
    
}
