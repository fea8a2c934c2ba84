/*
 * Shows the logged-in user's bound phone number and offers either changing it or filing an appeal,
 * depending on an appeal status fetched from the server. Each onResume calls loadPhoneInfo, which
 * formats the phone, shows a waiting dialog and asks SessionApi for the status. Its callback
 * stores the count in appealStatus, saves the text as the appeal id preference and calls
 * updateButtons. The click listener then branches on appealStatus. The appeal button goes to
 * identity checking, or goes through a confirm dialog to submitAppeal. The modify button goes to
 * ModifyPhoneActivity only at 1001 and otherwise to the appeal web page.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.StringUtils;
import com.telvonia.flip.R;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextCountLabel;
import com.dradenor.api.model.TextValue;

public class ModifyPhoneIndexActivity extends TitleActivity {

    private TextView phoneText;
    Button appealButton;
    Button modifyButton;
    TextView refreshText;
    private View progressView;

    // 0: init
    // 1000: appealing
    // 1001: phone available
    // -1: network or other error
    int appealStatus = 0;

    private UserInfo userInfo;

    /**
     * One helper serves both the waiting dialog and the confirm dialog. loadPhoneInfo and
     * submitAppeal each show the waiting dialog, and every one of their callbacks dismisses it.
     */
    final DialogHelper loadingDialog = new DialogHelper();

    public static final String APPEAL_URL = Config.buildUrl("/session/user/appeal");

    public static Intent createIntent(Context context) {
        return new Intent(context, ModifyPhoneIndexActivity.class);
    }

    /**
     * CLEAR_TOP removes activities above an existing instance of this screen, so callers return to
     * it rather than stacking a new copy.
     */
    public static Intent createIntentClearTop(Context context) {
        Intent intent = new Intent(context, ModifyPhoneIndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_index);

        initViews();
    }

    private void initViews() {
        phoneText = (TextView) findViewById(R.id.old_phone);
        appealButton = (Button) findViewById(R.id.appeal);
        appealButton.setOnClickListener(clickListener);
        modifyButton = (Button) findViewById(R.id.modify_phone);
        modifyButton.setOnClickListener(clickListener);
        progressView = findViewById(R.id.loading);
        refreshText = (TextView) findViewById(R.id.load_fail_text);
        refreshText.setOnClickListener(clickListener);
        setRightText(R.string.help);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the status after the user returns from identity
        // checking, the phone change or the web page.
        loadPhoneInfo();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == appealButton) { //申诉
                // Any nonzero status leads to the confirm dialog first. At -1, updateButtons
                // disables this button, so in practice only server codes reach it.
                if (appealStatus != 0) {
                    showConfirmDialog();
                } else {
                    startActivity(CheckIdentityActivity.createIntent(ModifyPhoneIndexActivity.this));
                }
            } else if (v == modifyButton) {
                // At 1000 this button is disabled, so 0 and 1002 are the cases that open
                // APPEAL_URL in the web screen.
                if (appealStatus == 1001) { // 可以直接更换
                    startActivity(ModifyPhoneActivity.createIntent(ModifyPhoneIndexActivity.this));
                } else {
                    startActivity(WebActivity.createIntent(ModifyPhoneIndexActivity.this, APPEAL_URL));
                }
            } else if (v == refreshText) {
                // Lets the user retry the status fetch after a failure.
                loadPhoneInfo();
            }
        }
    };

    void loadPhoneInfo() {
        userInfo = LoginManager.getInstance().getUserInfo();
        // The number is split into 3-4-4 groups from its first 11 characters, so "12345678901"
        // becomes "123 4567 8901". The substring calls need at least 11 characters.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.phone)) {
            String hiddenPhone = userInfo.phone;
            hiddenPhone = hiddenPhone.substring(0, 3) + " " + hiddenPhone.substring(3, 7) + " " + hiddenPhone.substring(7, 11);
            phoneText.setText(Html.fromHtml(getString(R.string.user_info_phone_desc, hiddenPhone)));
        }

        loadingDialog.showWaitingCancelable(this, getString(R.string.comm_waiting_default_text), false);
        SessionApi.getInstance().getAppealStatus(ModifyPhoneIndexActivity.this, new ResultCallback<TextCountLabel>() {
            @Override
            public void callback(TextCountLabel ret) {
                handleAppealInfo(ret);
            }

            public void handleAppealInfo(TextCountLabel info) {
                // The count field carries the status code, and the text field carries the appeal
                // id kept for later steps. The buttons are updated before the waiting dialog is
                // dismissed.
                appealStatus = info.count;
                PreferenceStore.putString(CommonPreference.KEY_APPEAL_ID, info.text);
                updateButtons();
                loadingDialog.dismissWaiting();
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // -1 disables both buttons and shows progressView, and refreshText lets the user
                // retry.
                appealStatus = -1;
                updateButtons();
                loadingDialog.dismissWaiting();
            }
        });
    }

    void updateButtons() {
        // Decides, for each status, which buttons are enabled, the modify button's label and
        // progressView's visibility. Only -1 shows progressView and disables the appeal button.
        // Only 1000 and -1 disable the modify button.
        switch (appealStatus) {
            case 1000:
                modifyButton.setEnabled(false);
                appealButton.setEnabled(true);
                modifyButton.setText(R.string.user_modify_appealing);
                progressView.setVisibility(View.GONE);
                break;
            case 1001:
                modifyButton.setEnabled(true);
                appealButton.setEnabled(true);
                modifyButton.setText(R.string.user_modify_new);
                progressView.setVisibility(View.GONE);
                break;
            case 1002:
                modifyButton.setEnabled(true);
                appealButton.setEnabled(true);
                modifyButton.setText(R.string.user_modify_same);
                progressView.setVisibility(View.GONE);
                break;
            case -1:
                modifyButton.setEnabled(false);
                appealButton.setEnabled(false);
                modifyButton.setText(R.string.user_modify_button);
                progressView.setVisibility(View.VISIBLE);
                break;
            default: // 0
                modifyButton.setEnabled(true);
                appealButton.setEnabled(true);
                modifyButton.setText(R.string.user_modify_button);
                progressView.setVisibility(View.GONE);
                break;
        }
    }

    void showConfirmDialog() {
        // The left button submits and the right button only closes the dialog. The last string is
        // passed as the dialog's final argument alongside the two labels.
        loadingDialog.showMessageDialogNoTitle(ModifyPhoneIndexActivity.this,
                getString(R.string.user_account_confirm_submit),
                getString(R.string.user_account_confirm_go_back),
                new DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        submitAppeal();
                    }

                    @Override
                    public void OnRightButtonClick() {
                        loadingDialog.dismissMessageDialog();
                    }
                },
                getString(R.string.user_account_confirm_resubmit));
    }

    void submitAppeal() {
        loadingDialog.showWaitingCancelable(this, getString(R.string.comm_waiting_default_text), false);
        // Calls abortAppeal on the server. On success, clearing the stored appeal id keeps an old
        // id from being used, and the user then goes on to identity checking. On failure, a toast
        // is shown and the screen stays unchanged.
        SessionApi.getInstance().abortAppeal(ModifyPhoneIndexActivity.this, new ResultCallback<TextValue>() {
            @Override
            public void callback(TextValue ret) {
                handleSubmitResult(ret);
            }

            public void handleSubmitResult(TextValue result) {
                loadingDialog.dismissWaiting();
                PreferenceStore.putString(CommonPreference.KEY_APPEAL_ID, "");
                startActivity(CheckIdentityActivity.createIntent(ModifyPhoneIndexActivity.this));
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                loadingDialog.dismissWaiting();
                DialogHelper.showToast(getString(R.string.user_account_confirm_reject));
            }
        });
    }

}
