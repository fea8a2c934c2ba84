package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Bindlogin;

/**
 * Login response. The token passed on to finishBind is data.zybuss.
 */
class BindPhoneActivity$1 extends NetResponseListener<Bindlogin> {

    final BindPhoneActivity activity;
    final @SuppressWarnings("hiding")
    String phone;

    BindPhoneActivity$1(BindPhoneActivity bindphoneactivity, String s)
    {
        super();
        activity = bindphoneactivity;
        phone = s;
    }

    public void onResponse(Bindlogin data)
    {
        handleBindLogin(data);
    }

    public void handleBindLogin(Bindlogin data)
    {
        String loginType = data.loginType;
        // A "register" login type, in any letter case, sets the flag. Other types leave
        // needRegister as the code request set it.
        if(loginType != null && loginType.equalsIgnoreCase("register"))
            activity.needRegister = true;
        activity.finishBind(phone, data.zybuss);
    }
}
