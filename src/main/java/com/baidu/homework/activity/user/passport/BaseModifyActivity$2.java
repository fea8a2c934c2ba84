package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Password field watcher: toggles the clear button, and enables submit when phone, password and
 * code are all filled.
 */
class BaseModifyActivity$2 implements TextWatcher {

    final BaseModifyActivity activity;

    BaseModifyActivity$2(BaseModifyActivity basemodifyactivity) {
        activity = basemodifyactivity;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(activity.passwordEdit.getText())) {
            activity.clearPasswordView.setVisibility(0);
            if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.passwordEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText())) {
                activity.submitView.setEnabled(true);
            }
        } else {
            // Emptying the password disables submit, whether or not the password field is shown.
            activity.clearPasswordView.setVisibility(8);
            activity.submitView.setEnabled(false);
        }
    }
}
