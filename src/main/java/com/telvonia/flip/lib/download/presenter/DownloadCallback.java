package com.telvonia.flip.lib.download.presenter;

import com.telvonia.flip.lib.download.DownLoadInfo;

import java.util.List;

/**
 * onProgress receives an overall percentage across the whole list; onDownloadError receives a
 * stack trace string.
 */
public interface DownloadCallback {

    void onProgress(float progress);
    void onFileDownloaded(String filePath);
    void onAllDownloaded(List<DownLoadInfo> downFilePath);
    void onDownloadError(String msg);

}
