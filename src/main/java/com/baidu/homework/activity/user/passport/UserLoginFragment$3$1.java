package com.baidu.homework.activity.user.passport;

import com.baidu.homework.base.ResultCallback;
import com.dradenor.api.model.TimestampCount;

class UserLoginFragment$3$1 implements ResultCallback {
    final UserLoginFragment$3 clickListener;
    final String originalPhone;

    UserLoginFragment$3$1(final  UserLoginFragment$3 clickListener, final String originalPhone) {
        this.clickListener = clickListener;
        this.originalPhone = originalPhone;
    }

    @Override
    public void callback(Object o) {
        TimestampCount timestampCount = (TimestampCount)o;
        onLoginSuccess(timestampCount);
    }

    public void onLoginSuccess(TimestampCount timestampCount) {
        this.clickListener.loadingDialog.dismissWaiting();
        UserLoginFragment.lastRequestCode = timestampCount.count;
        this.clickListener.fragment.activity.showVerifyCodeFragment(originalPhone, timestampCount.count);
    }
}
