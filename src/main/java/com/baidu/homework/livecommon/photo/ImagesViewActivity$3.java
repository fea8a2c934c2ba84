package com.baidu.homework.livecommon.photo;

import com.baidu.homework.common.utils.DownloadCallback;

import java.io.File;

/**
 * Every outcome re-enables the save button that saveImage disabled.
 */
class ImagesViewActivity$3 implements DownloadCallback {
    final ImagesViewActivity activity;

    ImagesViewActivity$3(ImagesViewActivity activity) {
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
