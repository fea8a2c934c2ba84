package com.baidu.homework.common.utils;

import com.baidu.homework.livecommon.log.LiveLogger;

import java.io.File;

/**
 * Link share after a download, for SHARE_NG without a local image. imageUrls is the one-element
 * title array from ShareUtils$3, url is the description, and content is the share link.
 */
class ShareUtils$3$3 extends com.android.volley.FileDownloadListener {
    final ShareUtils$3 parentClick;
    final WxShareUtil.ShareType shareType;
    final String[] imageUrls;
    final String content;
    final String url;
    final WxShareUtil wxUtil;

    ShareUtils$3$3(ShareUtils$3 o, WxShareUtil.ShareType type, String[] urls, String s, WxShareUtil util, String c) {
        parentClick = o;
        shareType = type;
        imageUrls = urls;
        url = s;
        wxUtil = util;
        content = c;
    }

    @Override
    public void onResponse(Object response) {
        onDownloaded((File) response);
    }

    @Override
    public void onDownloaded(File shareFile) {
        LiveLogger.log("ShareUtils", "download success");
        if (shareType == WxShareUtil.ShareType.TIMELINE) {
            // The swap writes into the array shared with the click handler. A timeline share sends
            // the title as both title and description.
            if (imageUrls[0].equals("一课")) {
                imageUrls[0] = url;
            }
            wxUtil.shareUrl(parentClick.shareUtils.activity, shareType, imageUrls[0], imageUrls[0],
                    parentClick.shareUtils.shareFile, content);
        } else if (shareType == WxShareUtil.ShareType.SESSION) {
            wxUtil.shareUrl(parentClick.shareUtils.activity, shareType, imageUrls[0], url,
                    parentClick.shareUtils.shareFile, content);
        }
        parentClick.shareUtils.shareDialog.dismissViewDialog();
    }
}
