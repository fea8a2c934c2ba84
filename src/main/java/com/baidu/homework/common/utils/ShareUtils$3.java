package com.baidu.homework.common.utils;

import android.os.Environment;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.helper.LiveUtil;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.log.LiveLogger;

/**
 * WeChat click: tags the link, reports the start, then shares according to the share type.
 */
class ShareUtils$3 implements View.OnClickListener {
    final ShareUtils shareUtils;
    final boolean showChannelTags;
    final View circleView;
    final ShareBuilder params;

    ShareUtils$3(
            ShareUtils utils,
            boolean z,
            View view,
            ShareBuilder builder) {
        shareUtils = utils;
        showChannelTags = z;
        circleView = view;
        params = builder;
    }

    @Override
    public void onClick(View view) {
        String newShareUrl;
        // With tags on, sharechannel=wechatCircle or wechatFriend is added. The click report at
        // the end still uses the untagged link.
        if (showChannelTags) {
            if (view == circleView) {
                newShareUrl = LiveUtil.addQueryParam(shareUtils.shareUrl,
                        "sharechannel", "wechatCircle", true, "_");
            } else {
                newShareUrl = LiveUtil.addQueryParam(shareUtils.shareUrl,
                        "sharechannel", "wechatFriend", true, "_");
            }
        } else {
            newShareUrl = shareUtils.shareUrl;
        }

        final WxShareUtil weixinShareUtil = new WxShareUtil();
        // A one-element array so the SHARE_NG path and ShareUtils$3$3 can replace the title in
        // place.
        final String[] finalTitle = new String[]{shareUtils.title};
        final String finalDescription = shareUtils.description;
        weixinShareUtil.setCallback(new ShareUtils$3$1(this, view));

        final WxShareUtil.ShareType type;

        if (view == circleView) {
            StatManager.trackEventWithParams("AT_SHARE_CLICK",
                    "type", "wxcircle",
                    "source", params.text);

            if (params.listener != null) {
                params.listener.onStart(ShareUtils$ShareChannel.WEIXIN_CIRCLE);
            }

            type = WxShareUtil.ShareType.TIMELINE;
        } else {
            StatManager.trackEventWithParams("AT_SHARE_CLICK",
                    "type", "wxfriend",
                    "source", params.text);

            if (params.listener != null) {
                params.listener.onStart(ShareUtils$ShareChannel.WEIXIN_FRIEND);
            }

            type = WxShareUtil.ShareType.SESSION;
        }

        // SHARE downloads imageUrl into shareFile and shares it as a picture.
        if (shareUtils.shareType == ShareUtils.ShareType.SHARE) {
            NetRequestHelper.getInstance().download(shareUtils.shareFile.getPath(), shareUtils.imageUrl,
                    new ShareUtils$3$2(this, weixinShareUtil, type));
        } else if (shareUtils.shareType == ShareUtils.ShareType.SHARE_NG) {
            // shareImageFile exists only when share() copied the requestCode resource. A caller's
            // own thumbFile does not select this branch.
            if (shareUtils.shareImageFile != null && shareUtils.shareImageFile.exists()) {
                if (type == WxShareUtil.ShareType.TIMELINE) {
                    if (finalTitle[0].equals("一课")) {
                        finalTitle[0] = finalDescription;
                    }
                    weixinShareUtil.shareUrl(shareUtils.activity, type, finalTitle[0], finalTitle[0],
                            shareUtils.shareImageFile, newShareUrl);
                } else if (type == WxShareUtil.ShareType.SESSION) {
                    weixinShareUtil.shareUrl(shareUtils.activity, type, finalTitle[0], finalDescription,
                            shareUtils.shareImageFile, newShareUrl);
                }
                shareUtils.shareDialog.dismissViewDialog();
            } else {// 没有本地图片时，先下载图片再分享
                LiveLogger.log("ShareUtils", "begin download");
                NetRequestHelper.getInstance().download(shareUtils.shareFile.getPath(), shareUtils.imageUrl,
                        new ShareUtils$3$3(this, type, finalTitle, finalDescription, weixinShareUtil, newShareUrl));
            }
        } else {
            // Other types copy the icon resource first and share the link only if the copy
            // succeeds. On failure they only show a toast.
            if ("mounted".equals(Environment.getExternalStorageState())
                    && shareUtils.activity.getExternalFilesDir(null) != null) {
                boolean result = IoUtils.copyRawResourceToFile(shareUtils.activity, shareUtils.iconRes.rawResId,
                        shareUtils.launcherIconFile);

                if (result) {
                    NetRequestHelper.getInstance().download(shareUtils.shareFile.getPath(), shareUtils.imageUrl,
                            new ShareUtils$3$4(this, weixinShareUtil, type, finalTitle, finalDescription, newShareUrl));
                } else {
                    DialogHelper.showToastResource(shareUtils.activity, R.string.generate_share_pic_failed, false);
                }
            } else {
                DialogHelper.showToastResource(shareUtils.activity, R.string.no_sdcard_short, false);
            }
        }

        ShareUtils.reportShareClick(view.getId(), shareUtils.shareType, shareUtils.shareUrl, shareUtils.imageUrl);
        // Dismisses at once. The download callbacks dismiss again when they finish.
        shareUtils.shareDialog.dismissViewDialog();
    }
}
