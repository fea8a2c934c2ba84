package com.baidu.homework.activity.user.passport;

import android.view.View;

import com.baidu.homework.livecommon.stat.LiveStatHelper;

class UserLoginFragment$2 implements View.OnClickListener {
    final UserLoginFragment fragment;

    UserLoginFragment$2(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.phoneInput.setCursorVisible(true);
        LiveStatHelper.logEvent("", "", "", "", UserPassportActivity.statFrom, new String[0]);
    }
}
