package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Userbzbind;
import com.baidu.homework.common.ui.dialog.DialogHelper;

/**
 * Bind success: shows a toast, sets result code 200 for the caller, then refreshes user info. The
 * nested callback closes the screen.
 */
class BindPhoneActivity$5 extends NetResponseListener<Userbzbind> {

    final BindPhoneActivity activity;

    BindPhoneActivity$5(BindPhoneActivity bindphoneactivity)
    {
        super();
        activity = bindphoneactivity;
    }

    public void onResponse(Userbzbind data)
    {
        handleBzBind(data);
    }

    public void handleBzBind(Userbzbind data)
    {
        DialogHelper.showToastResource(activity, 2131231061, false);
        activity.setResult(200);
        LoginManager.getInstance().refreshUserInfo(new BindPhoneActivity$5$1(this));
    }
}
