package com.baidu.homework.livecommon.photo;

import com.baidu.homework.common.utils.DownloadCallback;

import java.io.File;

/**
 * Download callback for savePicture. Every outcome re-enables the save button that was disabled
 * when the download began.
 */
class PhotoShowActivity$2 implements DownloadCallback {
    final PhotoShowActivity activity;

     PhotoShowActivity$2(PhotoShowActivity activity) {

         this.activity = activity;
    }

    @Override
    public void onStorageUnavailable() {
        activity.saveButton.setEnabled(true);
    }

    @Override
    public void onDownloadSuccess(File file) {
        activity.saveButton.setEnabled(true);
    }

    @Override
    public void onDownloadError() {
        activity.saveButton.setEnabled(true);
    }
}
