package com.baidu.homework.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;

/**
 * Receives the Weibo result for shareToWeibo. object must be a WeiboShareUtils.ShareStatus, or the
 * cast throws.
 */
final class ShareUtils$1 implements ResultCallback {

    final ShareListener2 listener;
    final String shareUrl;
    final String imageUrl;
    final Activity activity;

    ShareUtils$1(ShareListener2 listener, String shareUrl, String imageUrl, Activity activity) {
        this.listener = listener;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    @Override
    public void callback(Object object) {
        WeiboShareUtils.ShareStatus ss = (WeiboShareUtils.ShareStatus) object;
        handleStatus(ss);
    }


    public void handleStatus(WeiboShareUtils.ShareStatus status) {
        DialogHelper dialog = new DialogHelper();
        // On success, finishes the activity that was passed in, after the toast.
        if (status.getStatus() == WeiboShareUtils.ShareStatus.Status.SUCCESS) {
            if (listener != null) {
                listener.onSuccess(ShareUtils$ShareChannel.WEIBO);
            }
            ShareUtils.reportShareSuccess(R.id.share_weibo, shareUrl, imageUrl);
            DialogHelper.showToastResource(activity, R.string.share_success, false);
            activity.finish();
        } else if (status.getStatus() == WeiboShareUtils.ShareStatus.Status.CANCEL) {
            dialog.dismissWaiting();
            if (listener != null) {
                listener.onCancel(ShareUtils$ShareChannel.WEIBO);
            }
        } else {
            // Any status other than SUCCESS or CANCEL is treated as an error and reported with
            // code -1.
            if (listener != null) {
                listener.onError(ShareUtils$ShareChannel.WEIBO, -1, status.getMessage());
            }
            StatManager.trackEventWithTag("SHARE_ERROR", "WEIBO");
            String msg = activity.getString(R.string.share_failed);
            // The message is appended only when non-empty, e.g. "<share_failed>, timeout".
            if (!TextUtils.isEmpty(status.getMessage())) {
                msg += ", " + status.getMessage();
            }
            DialogHelper.showToastWithFlag(activity, msg, false);
        }


    }
}
