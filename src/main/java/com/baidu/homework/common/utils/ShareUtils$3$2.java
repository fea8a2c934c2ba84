package com.baidu.homework.common.utils;

import java.io.File;

/**
 * Runs after the image download, sharing it to WeChat as a picture and then closing the dialog.
 */
class ShareUtils$3$2 extends com.android.volley.FileDownloadListener {
    final ShareUtils$3 parentClick;
    final WxShareUtil wxUtil;
    final WxShareUtil.ShareType shareType;
    ShareUtils$3$2(ShareUtils$3 o, WxShareUtil util, WxShareUtil.ShareType type) {
        parentClick = o;
        wxUtil = util;
        shareType = type;
    }
    @Override
    public void onResponse(Object response) {
        onDownloaded((File) response);
    }
    @Override
    public void onDownloaded(File shareFile) {
        // Reads the download path from shareUtils rather than from the argument.
        wxUtil.shareImage(parentClick.shareUtils.activity, shareType, parentClick.shareUtils.shareFile);
        parentClick.shareUtils.shareDialog.dismissViewDialog();
    }
}
