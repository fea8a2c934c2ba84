package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Code field watcher. It is the only watcher that both enables and disables submit from one rule.
 */
class BaseModifyActivity$3 implements TextWatcher {

    final BaseModifyActivity activity;

    BaseModifyActivity$3(BaseModifyActivity basemodifyactivity) {
        activity = basemodifyactivity;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        // Enabled when phone, password and code are all filled, or when phone and code are filled
        // and the password field is hidden.
        if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.passwordEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText())) {
            activity.submitView.setEnabled(true);
        } else if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText()) && !activity.passwordEdit.isShown()) {
            activity.submitView.setEnabled(true);
        } else {
            activity.submitView.setEnabled(false);
        }
    }
}
