package com.telvonia.flip.lib.download;

/**
 * Callbacks for a download job. onDownloadError carries the error message.
 */
public interface DownLoadListener {
    
    void onUnzipped();

    void onProgress(float progress);

    void onUnzipProgress(long progress);

    void onSuccess(String path);

    void onEnterFailed();

    void onDownloadError(String msg);

    void onFailed(String msg);
    
}
