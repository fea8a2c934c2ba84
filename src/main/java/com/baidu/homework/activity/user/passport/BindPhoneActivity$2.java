package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

/**
 * Login failure: dismisses the waiting dialog and shows the server's message. The form stays open
 * for another try.
 */
class BindPhoneActivity$2 extends NetErrorListener {

    final BindPhoneActivity activity;

    BindPhoneActivity$2(BindPhoneActivity bindphoneactivity)
    {
        super();
        activity = bindphoneactivity;
    }

    public void onErrorResponse(NetError error)
    {
        activity.loadingDialog12.dismissWaiting();
        DialogHelper.showToastWithFlag(activity, error.getErrorCode().getErrorInfo(), false);
    }
}
