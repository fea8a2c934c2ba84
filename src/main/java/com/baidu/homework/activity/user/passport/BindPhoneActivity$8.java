package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

/**
 * Code request failed. handleError stops the cooldown, resets the code button and shows the
 * message.
 */
class BindPhoneActivity$8 extends NetErrorListener {

    final BindPhoneActivity activity;

    BindPhoneActivity$8(BindPhoneActivity bindphoneactivity)
    {
        super();
        activity = bindphoneactivity;
    }

    public void onErrorResponse(NetError error)
    {
        activity.handleError(error);
    }
}
