package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Repeat password watcher. It uses the same submit rule as the image code watcher: repeat
 * password, phone, code and image code must all be filled.
 */
class BaseModifyActivity$5 implements TextWatcher {

    final BaseModifyActivity activity;

    BaseModifyActivity$5(BaseModifyActivity basemodifyactivity) {
        activity = basemodifyactivity;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(activity.repeatPasswordEdit.getText())) {
            activity.clearRepeatPasswordButton.setVisibility(0);
            if (!TextUtils.isEmpty(activity.repeatPasswordEdit.getText()) && !TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText()) && !TextUtils.isEmpty(activity.imageCodeEdit.getText())) {
                activity.submitView.setEnabled(true);
            }
        } else {
            // Emptying the field hides its clear button and disables submit.
            activity.clearRepeatPasswordButton.setVisibility(8);
            activity.submitView.setEnabled(false);
        }
    }
}
