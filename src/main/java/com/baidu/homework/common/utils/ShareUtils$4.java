package com.baidu.homework.common.utils;

import android.view.View;

import com.baidu.homework.activity.common.WeiboShareActivity;
import com.baidu.homework.activity.live.helper.LiveUtil;
import com.baidu.homework.common.stat.StatManager;

import java.io.File;

/**
 * Weibo click: passes the share to WeiboShareActivity instead of sharing from here.
 */
class ShareUtils$4 implements View.OnClickListener {
    final ShareUtils shareUtils;
    final boolean showChannelTags;
    final ShareBuilder params;
    ShareUtils$4(ShareUtils utils, boolean z, ShareBuilder builder) {
        shareUtils = utils;
        showChannelTags = z;
        params = builder;
    }
    @Override
    public void onClick(View view) {

        String newShareUrl;
        if (showChannelTags) {
            newShareUrl = LiveUtil.addQueryParam(shareUtils.shareUrl,
                    "sharechannel", "sinaWeibo", true, "_");
        } else {
            newShareUrl = shareUtils.shareUrl;
        }

        StatManager.trackEventWithParams("AT_SHARE_CLICK",
                "type", "weibo",
                "source", params.text);

        if (params.listener != null) {
            params.listener.onStart(ShareUtils$ShareChannel.WEIBO);
        }

        shareUtils.shareDialog.dismissViewDialog();

        // Uses the thumb file by default. SHARE sends the download path instead.
        File file = shareUtils.imageFile;

        if (shareUtils.shareType == ShareUtils.ShareType.SHARE) {
            file = shareUtils.shareFile;
        }
        // The listener is set statically before the activity starts. The share type is sent as its
        // enum name, so renaming a ShareType constant changes what the activity receives.
        WeiboShareActivity.setShareListener(params.listener);
        shareUtils.activity.startActivity(WeiboShareActivity.createIntent(
                shareUtils.activity, shareUtils.shareType.name(), shareUtils.content, file,
                newShareUrl, shareUtils.imageUrl));
    }
}
