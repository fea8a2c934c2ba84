package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.utils.DisplayUtils;

class UserLoginFragment$6 implements Runnable {
    final UserLoginFragment fragment;

    UserLoginFragment$6(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getActivity() != null) {
            DisplayUtils.showKeyboard(this.fragment.getActivity(), this.fragment.phoneInput);
        }
    }
}
