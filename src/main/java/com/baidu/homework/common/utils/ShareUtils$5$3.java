package com.baidu.homework.common.utils;

import java.io.File;

/**
 * Runs after the download and shares shareFile to Qzone as an image. The argument is not used.
 */
class ShareUtils$5$3 extends com.android.volley.FileDownloadListener {
    final ShareUtils$5 parentClick;

    final ShareCallback callback;
    ShareUtils$5$3(ShareUtils$5 o, ShareCallback callback) {
        parentClick = o;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        onDownloaded((File) response);
    }

    @Override
    public void onDownloaded(File shareFile) {
        QQShareUtil.shareImageToQzone(parentClick.shareUtils.activity, parentClick.shareUtils.shareFile, callback);
    }
}
