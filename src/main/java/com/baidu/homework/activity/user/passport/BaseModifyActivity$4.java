package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Image code watcher. Its submit rule checks repeat password, phone, code and image code, but not
 * password.
 */
class BaseModifyActivity$4 implements TextWatcher {

    final BaseModifyActivity activity;

    BaseModifyActivity$4(BaseModifyActivity basemodifyactivity) {
        activity = basemodifyactivity;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        // The clear button is shown while the field has text. Emptying the field hides it and
        // disables submit.
        if (!TextUtils.isEmpty(activity.imageCodeEdit.getText())) {
            activity.clearImageCodeButton.setVisibility(0);
            if (!TextUtils.isEmpty(activity.repeatPasswordEdit.getText()) && !TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText()) && !TextUtils.isEmpty(activity.imageCodeEdit.getText())) {
                activity.submitView.setEnabled(true);
            }
        } else {
            activity.clearImageCodeButton.setVisibility(8);
            activity.submitView.setEnabled(false);
        }
    }
}
