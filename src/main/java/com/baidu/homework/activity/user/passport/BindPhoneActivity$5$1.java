package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.login.RefreshResultCallback;

/**
 * Runs after the user info refresh. A failed refresh sets the token to an empty string. The screen
 * closes either way.
 */
class BindPhoneActivity$5$1 implements RefreshResultCallback {

    final BindPhoneActivity$5 listener;

    BindPhoneActivity$5$1(BindPhoneActivity$5 bindphoneactivity$5)
    {
        listener = bindphoneactivity$5;
    }

    @Override
    public void onRefreshResult(boolean success, String why)
    {
        if(!success)
            PassportManager.getInstance().setToken("");
        listener.activity.loadingDialog12.dismissWaiting();
        listener.activity.finish();
    }
}
