package com.baidu.homework.common.utils;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;

/**
 * QR code click: replaces the share dialog with a QR dialog.
 */
class ShareUtils$6 implements View.OnClickListener {
    final ShareUtils shareUtils;
    final ShareBuilder params;
    ShareUtils$6(ShareUtils utils, ShareBuilder builder) {
        shareUtils = utils;
        params = builder;
    }
    @Override
    public void onClick(View view) {
        if (params.listener != null) {
            params.listener.onStart(ShareUtils$ShareChannel.QRCODE);
        }

        View view2 = View.inflate(shareUtils.activity, R.layout.qr_code_layout, null);

        // An inviteCount of -1 hides both the invite label and the count.
        if (shareUtils.inviteCount != -1) {
            TextView tv = (TextView) view2.findViewById(R.id.invite_count);
            tv.setText(String.valueOf(shareUtils.inviteCount));
        } else{
            view2.findViewById(R.id.invite_text).setVisibility(View.GONE);
            view2.findViewById(R.id.invite_count).setVisibility(View.GONE);
        }

        // Dismissed first because both dialogs use the same DialogHelper.
        shareUtils.shareDialog.dismissViewDialog();
        shareUtils.shareDialog.showViewDialogSimple(shareUtils.activity, null, null, null, null, view2, true, true, null);
        ShareUtils.reportShareClick(view.getId(), shareUtils.shareType, shareUtils.shareUrl,
                shareUtils.imageUrl);
    }
}
