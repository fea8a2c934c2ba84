/*
 * Download callback for QQ friend image shares: when the image download completes, it shares
 * shareUtils.shareFile, the download target path, to QQ with the stored callback.
 */
package com.baidu.homework.common.utils;

import java.io.File;

class QqImageShareListener extends com.android.volley.FileDownloadListener {
    final QqShareClickListener parentClick;
    final ShareCallback callback;
    QqImageShareListener(QqShareClickListener parentClick, ShareCallback callback) {
        this.parentClick = parentClick;
        this.callback = callback;
    }
    @Override
    public void onResponse(Object response) {
        // The download result arrives as an Object and is cast to File.
        onDownloaded((File) response);
    }
    @Override
    public void onDownloaded(File shareFile) {
        QQShareUtil.shareImageToQQ(parentClick.shareUtils.activity, parentClick.shareUtils.shareFile, callback);
    }
}
