package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

/**
 * Registration failure: dismisses the dialog and shows a fixed message. Binding is not attempted.
 */
class BindPhoneActivity$4 extends NetErrorListener {

    final BindPhoneActivity activity;

    BindPhoneActivity$4(BindPhoneActivity bindphoneactivity)
    {
        super();
        activity = bindphoneactivity;
    }

    public void onErrorResponse(NetError error)
    {
        activity.loadingDialog12.dismissWaiting();
        DialogHelper.showToastWithFlag(activity, activity.getString(2131231055), false);
    }
}
