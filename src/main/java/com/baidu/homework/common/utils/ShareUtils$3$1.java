package com.baidu.homework.common.utils;

import android.view.View;

/**
 * WeChat result callback: onSuccess reports the share and calls the listener's onSuccess.
 */
class ShareUtils$3$1 implements ProgressCallback {
    final ShareUtils$3 parentClick;
    final View clickedView;
    ShareUtils$3$1(ShareUtils$3 o, View view) {
        parentClick = o;
        clickedView = view;
    }
    @Override
    public void onSuccess() {
        ShareUtils.reportShareSuccess(clickedView.getId(), parentClick.shareUtils.shareUrl, parentClick.shareUtils.imageUrl);
        ShareUtils$ShareChannel channel;
        if (clickedView == parentClick.circleView) {
            channel = ShareUtils$ShareChannel.WEIXIN_CIRCLE;
        } else {
            channel = ShareUtils$ShareChannel.WEIXIN_FRIEND;
        }

        if (parentClick.params.listener != null) {
            parentClick.params.listener.onSuccess(channel);
        }
    }


    @Override
    public void onError(int progress) {
        ShareUtils$ShareChannel channel;
        if (clickedView == parentClick.circleView) {
            channel = ShareUtils$ShareChannel.WEIXIN_CIRCLE;
        } else {
            channel = ShareUtils$ShareChannel.WEIXIN_FRIEND;
        }

        if (parentClick.params.listener != null) {
            // -3 is passed on as a cancel. Any other value becomes an error with that value as the
            // code and an empty message.
            if (progress == -3) {
                parentClick.params.listener.onCancel(channel);
            } else {
                parentClick.params.listener.onError(channel, progress, "");
            }
        }
    }
}
