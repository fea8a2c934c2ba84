package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UserRegister;

/**
 * Registration success. The response body is unused, and binding continues with the token kept
 * from login.
 */
class BindPhoneActivity$3 extends NetResponseListener<UserRegister> {

    final BindPhoneActivity activity;
    final @SuppressWarnings("hiding")
    String token;

    BindPhoneActivity$3(BindPhoneActivity bindphoneactivity, String s)
    {
        super();
        activity = bindphoneactivity;
        token = s;
    }

    public void onResponse(UserRegister data)
    {
        handleRegister(data);
    }

    public void handleRegister(UserRegister data)
    {
        activity.bindAccount(token);
    }
}
