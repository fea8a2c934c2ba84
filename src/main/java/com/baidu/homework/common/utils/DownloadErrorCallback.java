/*
 * Turns a network error into a toast of the error code's info text, then reports the failure to
 * the wrapped DownloadCallback.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

final class DownloadErrorCallback extends NetErrorListener {

    final DownloadCallback callback;

    DownloadErrorCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(NetError error) {
        DialogHelper.showToast(error.getErrorCode().getErrorInfo());
        // The callback is optional; the toast appears even when it is null.
        if (null != callback) {
            callback.onDownloadError();
        }
    }
}
