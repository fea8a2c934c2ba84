/*
 * Collects a new phone number to bind to the logged-in account, checks it locally, requests a
 * verification code and hands off to UserBindVerificationCodeActivity. onCreate finishes at once
 * when no one is logged in. Otherwise it reads the currently bound phone, so the same number can
 * be rejected and the notice can switch to the rebind text. The pending request is kept in
 * bindRequest so the cancelable waiting dialog can abort it. The verification screen reports back
 * through onActivityResult, which closes this screen on result code 8738.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode$Input;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.telvonia.flip.R;

public class UserBindPhoneNumberActivity extends TitleActivity {

    /**
     * Starts empty, so the equality check below cannot match until a bound number is read in
     * onCreate.
     */
    String boundPhone = "";
    Request bindRequest;
    EditText phoneInput;
    DialogHelper loadingDialog = new DialogHelper();

    public static Intent createIntent(Context context) {
        return new Intent(context, UserBindPhoneNumberActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is only set when logged in, so no view setup happens on the finish path.
        if (!LoginManager.getInstance().isLoggedIn()) {
            finish();
        } else {
            setContentView(R.layout.activity_user_bind_phone_number);
            TextView notice = (TextView) findViewById(R.id.txt_bind_phone_number_notice);
            boundPhone = LoginManager.getInstance().getUserInfo().phone;
            if (!TextUtils.isEmpty(boundPhone)) {
                notice.setText(R.string.bind_notice_again);
            }
            initViews();
        }
    }

    protected void initViews() {
        setRightText(R.string.next_step);
        phoneInput = (EditText) findViewById(R.id.et_bind_phone_number);
        Button nextStepButton = (Button) findViewById(R.id.btn_bind_phone_number_next);
        nextStepButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // phone is null when the field has no text, and TextUtils.isEmpty treats null and
                // "" alike.
                final String phone;
                Editable t = phoneInput.getText();
                if (t == null) {
                    phone = null;
                } else {
                    phone = t.toString();
                }
                // Checks run in order: empty input, then phone format, then sameness with the
                // bound number, and each failure shows its own toast.
                if (TextUtils.isEmpty(phone)) {
                    DialogHelper.showToastWithFlag(UserBindPhoneNumberActivity.this, getString(R.string.bind_no_phone_number), false);
                } else if (StringUtils.isPhoneNumber(phone)) {
                    if (phone.equals(boundPhone)) {
                        DialogHelper.showToastWithFlag(UserBindPhoneNumberActivity.this, getString(R.string.same_phone_number), false);
                    } else {
                        // The dialog can be cancelled with the back key, and cancelling the stored
                        // Volley request stops its response from being delivered to the listeners
                        // below.
                        loadingDialog.showWaitingDialog(UserBindPhoneNumberActivity.this, null, getString(R.string.dialog_is_fetching_verification_code), true, false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // cancel request if user click back key
                                if (bindRequest != null) {
                                    bindRequest.cancel();
                                }
                            }
                        });
                        // phone is final so the response callback can pass the same number to the
                        // verification screen.
                        final UserGetBindVcode$Input input = UserGetBindVcode$Input.buildInput(phone);
                        bindRequest = NetRequestHelper.sendRequest(UserBindPhoneNumberActivity.this, input, new NetResponseListener() {

                            @Override
                            public void onResponse(Object response) {
                                handleVcodeResult((UserGetBindVcode) response);
                            }

                            public void handleVcodeResult(UserGetBindVcode result) {
                                loadingDialog.dismissWaiting();
                                DialogHelper.showToastWithFlag(UserBindPhoneNumberActivity.this, getString(R.string.get_vcode_success), false);
                                Intent i = UserBindVerificationCodeActivity.createIntent(UserBindPhoneNumberActivity.this, phone);
                                // Request code 0 is not checked later, because onActivityResult
                                // branches only on the result code.
                                startActivityForResult(i, 0);
                            }

                        }, new NetErrorListener() {

                            @Override
                            public void onErrorResponse(NetError error) {
                                loadingDialog.dismissWaiting();
                                // The toast text comes from the error code attached to the network
                                // error.
                                DialogHelper.showToastWithFlag(UserBindPhoneNumberActivity.this, error.getErrorCode().getErrorInfo(), false);
                            }

                        });
                    }
                } else {
                    DialogHelper.showToastWithFlag(UserBindPhoneNumberActivity.this, getString(R.string.bind_phone_number_not_correct), false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 8738 closes this screen, and any other result leaves it open so the
        // user can try again.
        switch (resultCode) {
            case 8738:
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
