package com.baidu.homework.activity.user.passport;

import android.text.Editable;

class UserLoginFragment$4 implements Runnable {
    final UserLoginFragment fragment;

    UserLoginFragment$4(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.phoneInput.setText(UserLoginFragment.cachedPhone);
        Editable etext = this.fragment.phoneInput.getText();
        this.fragment.phoneInput.setSelection(etext.length());
    }
}
