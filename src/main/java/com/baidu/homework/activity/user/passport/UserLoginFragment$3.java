package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.dradenor.api.SessionApi;

class UserLoginFragment$3 implements View.OnClickListener {
    final UserLoginFragment fragment;
    final DialogHelper loadingDialog;

    UserLoginFragment$3(UserLoginFragment fragment, DialogHelper dialogHelper) {
        this.fragment = fragment;
        loadingDialog = dialogHelper;
    }

    @Override
    public void onClick(View view) {
        StatManager.trackEvent("");
        LiveStatHelper.logEvent("", "", "", "", UserPassportActivity.statFrom, new String[0]);
        if (!this.fragment.agreementCheck.isChecked()) {
            this.fragment.errorTip.showTip("请先勾选同意《用户服务协议》");
            return;
        }
        String str;
        String originalPhone = this.fragment.phoneInput.getText().toString();
        if (TextUtils.isEmpty(originalPhone)) {
            str = "";
        } else {
            str = originalPhone.replaceAll(" ", "");
        }
        if (TextUtils.isEmpty(str) || str.charAt(0) == '1') {
            if (UserVerifyCodeFragment.lastPhoneNumber.equals(str)) {
                this.fragment.activity.showVerifyCodeFragment(this.fragment.phoneInput.getText().toString(), UserLoginFragment.lastRequestCode);
            } else {
                // check the phone first, then go to the verify code screen
                loadingDialog.showWaiting(this.fragment.getActivity(), "");

                if (this.fragment.loginRequest != null) {
                    this.fragment.loginRequest.cancel();
                }

                this.fragment.loginRequest = SessionApi.getInstance().checkPhoneStatus(this.fragment.activity, str, new UserLoginFragment$3$1(this, originalPhone), new UserLoginFragment$3$2(this, originalPhone));
            }
        } else {
            this.fragment.errorTip.showTip("请输入正确的手机号");
        }
    }
}
