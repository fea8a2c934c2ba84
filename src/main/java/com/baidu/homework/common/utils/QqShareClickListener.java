/*
 * Handles taps on both QQ entries of the share dialog: the view that matches qqFriendView goes to
 * QQ friend, and any other view goes to Qzone. Each tap logs a click, tells the listener which
 * channel started, and then shares by shareType. For SHARE, imageUrl is downloaded into shareFile
 * and shared as an image in the download listener; SHARE_NG and INVITE share a web page link right
 * away. Results come back through a QqShareCallback created for the tapped view.
 */
package com.baidu.homework.common.utils;

import android.view.View;

import com.baidu.homework.activity.live.helper.LiveUtil;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.stat.StatManager;

class QqShareClickListener implements View.OnClickListener {
    final ShareUtils shareUtils;
    final View qqFriendView;
    final ShareBuilder params;
    final boolean showChannelTags;
    QqShareClickListener(ShareUtils utils, View view,
                  ShareBuilder builder, boolean showChannelTags) {
        shareUtils = utils;
        qqFriendView = view;
        params = builder;
        this.showChannelTags = showChannelTags;
    }
    @Override
    public void onClick(View view) {
        // A fresh callback is made for each tap, so it remembers which view was tapped.
        final ShareCallback shareCallback = new QqShareCallback(this, view);

        String newShareUrl;
        // With tags on, the link copy gets a sharechannel value of qqFriend or qqZone. The report
        // at the end still uses the untagged shareUrl.
        if (showChannelTags) {
            if (view == qqFriendView) {
                newShareUrl = LiveUtil.addQueryParam(shareUtils.shareUrl,
                        "sharechannel", "qqFriend", true, "_");
            } else {
                newShareUrl = LiveUtil.addQueryParam(shareUtils.shareUrl,
                        "sharechannel", "qqZone", true, "_");
            }
        } else {
            newShareUrl = shareUtils.shareUrl;
        }

        if (view == qqFriendView) {
            StatManager.trackEventWithParams("AT_SHARE_CLICK",
                    "type", "qqfriend",
                    "source", params.text);

            if (params.listener != null) {
                params.listener.onStart(ShareUtils$ShareChannel.QQ_FRIEND);
            }

            // On a WebActivity, start-for-result is turned off before the share call and turned
            // back on after it.
            if (shareUtils.activity instanceof WebActivity) {
                ((WebActivity)shareUtils.activity).setStartForResultEnabled(false);
            }
            if (shareUtils.shareType == ShareUtils.ShareType.SHARE) {
                NetRequestHelper.getInstance().download(shareUtils.shareFile.getPath(), shareUtils.imageUrl,
                        new QqImageShareListener(this, shareCallback));
            } else if (shareUtils.shareType == ShareUtils.ShareType.SHARE_NG) {
                // If the local thumbnail copy exists, it is the page image; otherwise the remote
                // imageUrl is passed instead.
                if (shareUtils.shareImageFile != null && shareUtils.shareImageFile.exists()) {
                    QQShareUtil.shareWebpageToQQ(shareUtils.activity, shareUtils.title, shareUtils.description,
                            shareUtils.shareImageFile, newShareUrl, shareCallback);
                } else {
                    QQShareUtil.shareWebpageWithUrlToQQ(shareUtils.activity, shareUtils.title, shareUtils.description,
                            shareUtils.imageUrl, newShareUrl, shareCallback);
                }
            } else {
                // INVITE shares use the launcher icon url as the page image.
                QQShareUtil.shareWebpageWithUrlToQQ(shareUtils.activity, shareUtils.title, shareUtils.description,
                        shareUtils.iconRes.url, newShareUrl, shareCallback);
            }
            if (shareUtils.activity instanceof WebActivity) {
                ((WebActivity)shareUtils.activity).setStartForResultEnabled(true);
            }
        } else {
            StatManager.trackEventWithParams("AT_SHARE_CLICK",
                    "type", "qzone",
                    "source", params.text);

            if (params.listener != null) {
                params.listener.onStart(ShareUtils$ShareChannel.QQ_CIRCLE);
            }

            if (shareUtils.activity instanceof WebActivity) {
                ((WebActivity)shareUtils.activity).setStartForResultEnabled(false);
            }
            if (shareUtils.shareType == ShareUtils.ShareType.SHARE) {
                NetRequestHelper.getInstance().download(shareUtils.shareFile.getPath(), shareUtils.imageUrl,
                        new QzoneImageShareListener(this, shareCallback));
            } else if (shareUtils.shareType == ShareUtils.ShareType.SHARE_NG) {
                // Qzone gets both the local thumbnail and an image url: the builder imageUrl for
                // SHARE_NG, and the icon url for INVITE.
                QQShareUtil.shareToQzone(shareUtils.activity, shareUtils.title, shareUtils.description,
                        shareUtils.shareImageFile, shareUtils.imageUrl, newShareUrl, shareCallback);
            } else {
                QQShareUtil.shareToQzone(shareUtils.activity, shareUtils.title, shareUtils.description,
                        shareUtils.shareImageFile, shareUtils.iconRes.url, newShareUrl, shareCallback);
            }
            if (shareUtils.activity instanceof WebActivity) {
                ((WebActivity)shareUtils.activity).setStartForResultEnabled(true);
            }
        }

        // This runs for every tap once the share call is made, whatever the outcome, and it closes
        // the share dialog.
        ShareUtils.reportShareClick(view.getId(), shareUtils.shareType, shareUtils.shareUrl, shareUtils.imageUrl);
        shareUtils.shareDialog.dismissViewDialog();
    }


}
