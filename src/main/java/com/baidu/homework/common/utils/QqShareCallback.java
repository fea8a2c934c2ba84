/*
 * Turns the QQ share result for one tapped view into listener calls, statistics, toasts and dialog
 * dismissal. The channel is QQ_FRIEND when the tapped view is the parent's QQ friend view, and
 * QQ_CIRCLE for any other view. The share listener is optional, and each method checks it for
 * null.
 */
package com.baidu.homework.common.utils;

import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;

class QqShareCallback implements ShareCallback {
    final QqShareClickListener parentClick;
    final View clickedView;
    QqShareCallback(QqShareClickListener parentClick, View view) {
        this.parentClick = parentClick;
        clickedView = view;
    }
    @Override
    public void onSuccess() {
        // Success is reported first: a stat event for the tapped view id, plus a server request
        // carrying the untagged share url.
        ShareUtils.reportShareSuccess(clickedView.getId(), parentClick.shareUtils.shareUrl, parentClick.shareUtils.imageUrl);
        ShareUtils$ShareChannel channel;
        if (clickedView == parentClick.qqFriendView) {
            channel = ShareUtils$ShareChannel.QQ_FRIEND;
        } else {
            channel = ShareUtils$ShareChannel.QQ_CIRCLE;
        }

        if (parentClick.params.listener != null) {
            parentClick.params.listener.onSuccess(channel);
        }

        // Success shows a toast and then closes the share dialog.
        DialogHelper.showToastResource(parentClick.shareUtils.activity, R.string.share_success, false);
        parentClick.shareUtils.shareDialog.dismissViewDialog();
    }

    @Override
    public void onError(String error) {
        ShareUtils$ShareChannel channel;
        if (clickedView == parentClick.qqFriendView) {
            channel = ShareUtils$ShareChannel.QQ_FRIEND;
        } else {
            channel = ShareUtils$ShareChannel.QQ_CIRCLE;
        }

        if (parentClick.params.listener != null) {
            parentClick.params.listener.onError(channel, -1, error);
        }
        if (clickedView == parentClick.qqFriendView) {
            StatManager.trackEventWithTag("SHARE_ERROR", "QQ");
        } else {
            StatManager.trackEventWithTag("SHARE_ERROR", "QZONE");
        }
        // An error leaves the dialog open and shows the raw error text as the toast. The listener
        // gets -1 as the error code.
        DialogHelper.showToastWithFlag(parentClick.shareUtils.activity, error, false);
    }

    @Override
    public void onCancel() {
        ShareUtils$ShareChannel channel;
        if (clickedView == parentClick.qqFriendView) {
            channel = ShareUtils$ShareChannel.QQ_FRIEND;
        } else {
            channel = ShareUtils$ShareChannel.QQ_CIRCLE;
        }

        if (parentClick.params.listener != null) {
            parentClick.params.listener.onCancel(channel);
        }

        // A cancel closes the dialog without a toast or stat event.
        parentClick.shareUtils.shareDialog.dismissViewDialog();
    }
}
