package com.baidu.homework.common.utils;

import java.io.File;

/**
 * Link share after a download, for types other than SHARE and SHARE_NG. Both WeChat types get
 * title, description, downloaded file and link in the same order.
 */
class ShareUtils$3$4 extends com.android.volley.FileDownloadListener {
    final ShareUtils$3 parentClick;
    final WxShareUtil wxUtil;
    final WxShareUtil.ShareType shareType;
    final String[] imageUrls;
    final String url;
    final String content;
    ShareUtils$3$4(ShareUtils$3 o, WxShareUtil util, WxShareUtil.ShareType type,
                   String[] urls, String s, String c) {
        parentClick = o;
        wxUtil = util;
        shareType = type;
        imageUrls = urls;
        url = s;
        content = c;
    }
    @Override
    public void onResponse(Object response) {
        onDownloaded((File) response);
    }

    @Override
    public void onDownloaded(File shareFile) {
        wxUtil.shareUrl(parentClick.shareUtils.activity, shareType, imageUrls[0], url,
                parentClick.shareUtils.shareFile, content);
        parentClick.shareUtils.shareDialog.dismissViewDialog();
    }
}
