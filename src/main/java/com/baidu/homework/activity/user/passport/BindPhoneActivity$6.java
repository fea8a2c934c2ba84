package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

/**
 * Bind failure: dismisses the dialog, shows the server message and calls clear(true) on the
 * passport state. The screen stays open.
 */
class BindPhoneActivity$6 extends NetErrorListener {

    final BindPhoneActivity activity;

    BindPhoneActivity$6(BindPhoneActivity bindphoneactivity)
    {
        super();
        activity = bindphoneactivity;
    }

    public void onErrorResponse(NetError error)
    {
        activity.loadingDialog12.dismissWaiting();
        DialogHelper.showToastWithFlag(activity, error.getErrorCode().getErrorInfo(), false);
        PassportManager.getInstance().clear(true);
    }
}
