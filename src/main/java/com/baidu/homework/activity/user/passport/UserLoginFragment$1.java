package com.baidu.homework.activity.user.passport;

import android.view.View;

import com.baidu.homework.common.stat.StatManager;

class UserLoginFragment$1 implements View.OnClickListener {
    final UserLoginFragment fragment;

    UserLoginFragment$1(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatManager.trackEvent("");
    }
}
