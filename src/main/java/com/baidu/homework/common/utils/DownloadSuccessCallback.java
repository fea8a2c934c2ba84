/*
 * Handles a finished network download by showing a success toast, broadcasting a media-scan
 * request so the file appears in media listings, and then passing the file to an optional
 * DownloadCallback.
 */
package com.baidu.homework.common.utils;

import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.dradenor.lib.R;

import java.io.File;

final class DownloadSuccessCallback extends NetResponseListener {

    final DownloadCallback callback;

    DownloadSuccessCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a File; any other object throws ClassCastException before the toast
        // or callback run.
        onFileDownloaded((File) response);
    }

    public void onFileDownloaded(File file) {
        DialogHelper.showToast(AppContext.getApplication().getString(R.string.live_download_photo_yet_exist_or_download_success_hint));
        AppContext.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        if (null != callback) {
            callback.onDownloadSuccess(file);
        }
    }
}
