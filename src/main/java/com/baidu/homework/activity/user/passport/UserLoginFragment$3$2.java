package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;

class UserLoginFragment$3$2 extends NetErrorListener {
    final UserLoginFragment$3 clickListener;
    final String originalPhone;

    UserLoginFragment$3$2(final UserLoginFragment$3 clickListener, final String originalPhone) {
        this.clickListener = clickListener;
        this.originalPhone = originalPhone;
    }

    @Override
    public void onErrorResponse(NetError error) {
        this.clickListener.loadingDialog.dismissWaiting();
        this.clickListener.fragment.phoneInput.setEnabled(true);
        if (error.getErrorCode() == NetErrorCodes.PHONE_INVALID_EXIST) {
            this.clickListener.fragment.errorTip.showTip("手机号不符合规范");
        } else {
            this.clickListener.fragment.activity.showVerifyCodeFragment(originalPhone, 1);
        }
    }
}
