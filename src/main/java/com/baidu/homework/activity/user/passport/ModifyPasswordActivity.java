/*
 * Drives the password form that BaseModifyActivity lays out. initViews reads the mode from the
 * intent extras written by the three create methods and fills the phone. onSendCode asks the
 * server for an SMS code. onSubmit checks both new-password entries and sends the new password,
 * the code and, if one was given, the old password in hashed form.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextValue;

/**
 * Sets, changes or retrieves the account password: an SMS code sent to the bound phone, the new
 * password twice, and, when changing, the old password checked before.
 */
public class ModifyPasswordActivity extends BaseModifyActivity {

    /**
     * The plain old password from createModifyPassWordIntent; null for the other two intents, and
     * then onSubmit sends an empty string in its place.
     */
    String oldPassword;
    /**
     * True only with createSetIntent; in this class it only picks the title.
     */
    boolean setMode;

    public static Intent createIntent(Context context) {
        return new Intent(context, ModifyPasswordActivity.class);
    }

    public static Intent createSetIntent(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("INPUT_SET", true);
        return intent;
    }

    public static Intent createModifyPassWordIntent(Context context, String oldPassword) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("INPUT_OLD_PASSWORD", oldPassword);
        return intent;
    }

    @Override
    protected void initViews() {
        super.initViews();
        oldPassword = getIntent().getStringExtra("INPUT_OLD_PASSWORD");
        setMode = getIntent().getBooleanExtra("INPUT_SET", false);
        setTitleText(setMode ? R.string.passport_set_password : R.string.passport_modify_password);
        ((View) repeatPasswordEdit.getParent()).setVisibility(View.VISIBLE);
        ((TextView) submitView.findViewById(R.id.confirm_text)).setText(R.string.passport_verify_confirm);
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        // The phone comes from the logged-in account and is locked, so the code and the new
        // password go to the bound number. With no user or no phone the field stays editable for
        // the user to type one.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.phone)) {
            phoneEdit.setText(userInfo.phone);
            phoneEdit.setEnabled(false);
        }
    }

    @Override
    public void onSendCode() {
        // The literal 1 is passed to getPasswordToken unchanged; success only shows a toast, and
        // failures go to the inherited handleError.
        SessionApi.getInstance().getPasswordToken(this, phoneEdit.getText().toString(), 1, new ResultCallback<TextValue>() {
            @Override
            public void callback(TextValue result) {
                DialogHelper.showToastResource(ModifyPasswordActivity.this, R.string.passport_send_verify_code_success, false);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void onSubmit() {
        String password = passwordEdit.getText().toString();
        // Only the length is checked here: a 5-character password is refused with a hint, and 6 or
        // more pass.
        if (password.length() < 6) {
            DialogHelper.showToastResource(this, R.string.set_password_password_error_hint, false);
            return;
        }
        // The repeat field was made visible in initViews; the entries must match exactly,
        // including case and spaces.
        if (!password.equals(repeatPasswordEdit.getText().toString())) {
            DialogHelper.showToastResource(this, R.string.modify_password_not_same, false);
            return;
        }
        // Passwords leave the device hashed twice; for example, new password p is sent as
        // hash(hash(p)). A null or empty old password sends "" instead of being hashed.
        String old = TextUtils.isEmpty(oldPassword) ? "" : StringUtils.hash(StringUtils.hash(oldPassword));
        waitingDialog.showWaiting(this, getString(R.string.modify_password_waiting));
        // Arguments 0 and 1 go through unchanged; the SMS code is trimmed, but the phone is sent
        // as shown.
        SessionApi.getInstance().setPassword(this, phoneEdit.getText().toString(), StringUtils.hash(StringUtils.hash(password)),
                codeEdit.getText().toString().trim(), old, 0, 1, new ResultCallback<TextValue>() {
                    @Override
                    public void callback(TextValue result) {
                        // On success the waiting dialog closes first, verify-code login is
                        // switched on, and RESULT_OK reaches the opener before the screen
                        // finishes.
                        waitingDialog.dismissWaiting();
                        VerifyCodeLoginSwitch.setVerifyCodeLoginEnabled(true);
                        DialogHelper.showToastResource(ModifyPasswordActivity.this, R.string.passport_change_password_success, false);
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // On failure the screen stays open for another try, and the server's error
                        // text is shown.
                        waitingDialog.dismissWaiting();
                        DialogHelper.showToastWithFlag(ModifyPasswordActivity.this, error.getErrorCode().getErrorInfo(), false);
                    }
                });
    }
}
