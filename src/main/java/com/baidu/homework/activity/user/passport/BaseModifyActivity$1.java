package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Phone field watcher: toggles the clear button, the code button and the submit button.
 */
class BaseModifyActivity$1 implements TextWatcher {

    final BaseModifyActivity activity;

    BaseModifyActivity$1(BaseModifyActivity basemodifyactivity) {
        activity = basemodifyactivity;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(activity.phoneEdit.getText())) {
            // 0 is View.VISIBLE; 8 below is View.GONE.
            activity.clearPhoneView.setVisibility(0);
            // The code button stays disabled for an invalid phone, a missing timer or a running
            // cooldown.
            if (!InputValidator.isValid(activity.phoneEdit.getText().toString()) || activity.countDownTimer == null || activity.countDownTimer.isRunning()) {
                activity.getCodeButton.setEnabled(false);
            } else if (activity.codeSent) {
                activity.onCodeReady();
            } else {
                activity.getCodeButton.setEnabled(true);
            }
            // Submit needs phone and code, plus a password only when the password field is shown.
            // If neither matches, submit keeps its state.
            if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.passwordEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText())) {
                activity.submitView.setEnabled(true);
            } else if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText()) && !activity.passwordEdit.isShown()) {
                activity.submitView.setEnabled(true);
            }
        } else {
            activity.clearPhoneView.setVisibility(8);
            activity.getCodeButton.setEnabled(false);
            activity.submitView.setEnabled(false);
        }
    }
}
