package com.baidu.homework.activity.user.passport;

import android.view.View;

import com.baidu.homework.R;

/**
 * One click listener for all buttons, dispatched on the view id.
 */
class BaseModifyActivity$6 implements android.view.View.OnClickListener {

    final BaseModifyActivity activity;

    BaseModifyActivity$6(BaseModifyActivity basemodifyactivity) {
        activity = basemodifyactivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_phone_btn:
                if (activity.phoneEdit != null) {
                    activity.phoneEdit.setText("");
                    // Clearing the text also fires that field's watcher, which updates the code
                    // and submit buttons.
                    view.setVisibility(8);
                }
                break;
            case R.id.clear_password_btn:
                if (activity.passwordEdit != null) {
                    activity.passwordEdit.setText("");
                    view.setVisibility(8);
                }
                break;
            case R.id.btn_get_code:
                // The cooldown starts before the code request is sent. BindPhoneActivity resets it
                // on failure through handleError.
                if (activity.canSendCode()) {
                    activity.countDownTimer.startCountDown();
                    activity.onSendCode();
                }
                break;
            case R.id.clear_image_code_btn:
                if (activity.imageCodeEdit != null) {
                    activity.imageCodeEdit.setText("");
                    view.setVisibility(8);
                }
                break;
            case R.id.clear_repeat_password_btn:
                if (activity.repeatPasswordEdit != null) {
                    activity.repeatPasswordEdit.setText("");
                    view.setVisibility(8);
                }
                break;
            case R.id.btn_submit:
                // Submit is only clickable once a watcher has enabled it. onSubmit still runs its
                // own checks.
                activity.onSubmit();
                break;
            default:
                break;
        }
    }
}
