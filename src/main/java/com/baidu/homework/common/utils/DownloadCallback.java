/*
 * Receives one of three download outcomes: no usable storage, success with the saved file, or
 * failure.
 */
package com.baidu.homework.common.utils;

import java.io.File;

public interface DownloadCallback {
    void onStorageUnavailable();
    void onDownloadSuccess(File file);
    void onDownloadError();
}
