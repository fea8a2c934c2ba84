package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.DialogButtonListener;

/**
 * Right button repeats FileDownloadHelper.downloadFile with the stored arguments. extra carries
 * the title. The left button only closes the dialog.
 */
final class DownloadRetryListener implements DialogButtonListener {
    final Activity activity;
    final int type;
    final String extra;
    final String url;
    final String destDir;

    DownloadRetryListener(Activity activity, int type, String extra, String url, String destDir) {
        this.activity = activity;
        this.type = type;
        this.extra = extra;
        this.url = url;
        this.destDir = destDir;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        FileDownloadHelper.downloadFile(activity, type, extra, url, destDir);
    }
}
