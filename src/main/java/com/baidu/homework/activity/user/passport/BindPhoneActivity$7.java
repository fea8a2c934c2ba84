package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Sessionmagictoken;
import com.baidu.homework.common.ui.dialog.DialogHelper;

/**
 * Code sent: confirms with a toast. isRegister equal to 0 sets needRegister, and any other value
 * clears it.
 */
class BindPhoneActivity$7 extends NetResponseListener<Sessionmagictoken> {

    final BindPhoneActivity activity;

    BindPhoneActivity$7(BindPhoneActivity bindphoneactivity)
    {
        super();
        activity = bindphoneactivity;
    }

    public void onResponse(Sessionmagictoken data)
    {
        handleMagicToken(data);
    }

    public void handleMagicToken(Sessionmagictoken data)
    {
        DialogHelper.showToastResource(activity, 2131231081, false);
        activity.needRegister = data.isRegister == 0;
    }
}
