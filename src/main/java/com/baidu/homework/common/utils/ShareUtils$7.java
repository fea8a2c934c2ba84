package com.baidu.homework.common.utils;

import android.view.View;

/**
 * The cancel button only closes the dialog. The listener gets no onCancel.
 */
class ShareUtils$7 implements View.OnClickListener {
    final ShareUtils shareUtils;
    ShareUtils$7(ShareUtils utils) {
        shareUtils = utils;
    }
    @Override
    public void onClick(View view) {
        shareUtils.shareDialog.dismissViewDialog();
    }
}
