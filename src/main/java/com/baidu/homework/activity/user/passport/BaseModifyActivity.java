/*
 * Base for phone-and-SMS-code forms. It wires a shared layout's input fields, clear buttons,
 * get-code button and submit button, and leaves the actual requests to subclasses through
 * onSendCode and onSubmit. Text watchers on the fields show or hide each field's clear button and
 * turn the submit and get-code buttons on or off depending on which fields are filled. Pressing
 * get-code starts a 60-second VerificationCountDown whose ticks relabel and lock that button, and
 * handleError stops it and restores the button. An SmsCodeManager observer, registered between
 * onStart and onStop, can fill the code field, which in turn fires the code watcher.
 */
package com.baidu.homework.activity.user.passport;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.user.CountDownListener;
import com.baidu.homework.activity.user.VerificationCountDown;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.SmsCodeListener;
import com.baidu.homework.common.utils.SmsCodeManager;

public abstract class BaseModifyActivity extends TitleActivity implements SmsCodeListener {

    protected LinearLayout phoneLayout;
    protected LinearLayout codeLayout;
    protected EditText phoneEdit;
    protected EditText passwordEdit;
    protected EditText codeEdit;
    protected EditText imageCodeEdit;
    protected View submitView;
    protected Button getCodeButton;
    protected EditText repeatPasswordEdit;
    /**
     * Read by the phone watcher. When true and the get-code button would otherwise be enabled,
     * onCodeReady is called instead. Nothing in this class sets it, so subclasses must.
     */
    protected boolean codeSent;
    protected View topView;
    protected View middleView;
    protected View bottomView;
    protected Button clearImageCodeButton;
    protected Button clearRepeatPasswordButton;
    View clearPhoneView;
    View clearPasswordView;
    VerificationCountDown countDownTimer;

    /**
     * Subclasses may return another layout, but it must contain every id initViews looks up, since
     * each lookup result is used without a null check.
     */
    protected int getLayoutId() {
        return R.layout.activity_base_modify;
    }

    protected DialogHelper waitingDialog;
    private SmsCodeManager smsCodeManager;
    /**
     * Field initializers run when the object is constructed, before onCreate. So this listener is
     * already set when onCreate attaches it to the timer, and clickListener below is set when
     * initViews attaches it to the buttons.
     */
    CountDownListener countDownListener = new CodeCountDownListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The countdown runs for 60,000 ms in total with a 1,000 ms tick.
        countDownTimer = new VerificationCountDown(60 * 1000, 1000);
        countDownTimer.setListener(countDownListener);
        // Runs after setContentView so findViewById can resolve the layout's ids.
        initViews();
        smsCodeManager = new SmsCodeManager(this);
        smsCodeManager.addListener(this);
        // Created after initViews, so a subclass's initViews override must not use waitingDialog.
        waitingDialog = new DialogHelper();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, which ties the observer to the started part of
        // the activity's lifetime.
        smsCodeManager.registerObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        smsCodeManager.unregisterObserver();
    }

    @Override
    public void onCodeReceived(String code, long time) {
        // setText fires CodeTextWatcher, so a received code can enable submit without any typing.
        // The time argument is not used.
        codeEdit.setText(code);
    }


    protected void initViews() {


        phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
        codeLayout = (LinearLayout) findViewById(R.id.layout_code);


        topView = findViewById(R.id.top_line);
        middleView = findViewById(R.id.middle_line);
        bottomView = findViewById(R.id.bottom_line);


        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));

        codeEdit = (EditText) findViewById(R.id.edit_code);
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));

        imageCodeEdit = (EditText) findViewById(R.id.edit_image_code);
        clearImageCodeButton = (Button) findViewById(R.id.clear_image_code_btn);
        imageCodeEdit.addTextChangedListener(new ImageCodeTextWatcher(this));

        clearRepeatPasswordButton = (Button) findViewById(R.id.clear_repeat_password_btn);
        repeatPasswordEdit = (EditText) findViewById(R.id.edit_repeat_password);
        repeatPasswordEdit.addTextChangedListener(new RepeatPasswordTextWatcher(this));

        submitView = findViewById(R.id.btn_submit);
        // Both buttons start disabled, and the watchers below turn them on once the needed fields
        // are filled.
        submitView.setEnabled(false);
        submitView.setOnClickListener(clickListener);

        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        getCodeButton.setEnabled(false);
        getCodeButton.setOnClickListener(clickListener);

        clearPhoneView = findViewById(R.id.clear_phone_btn);
        clearPhoneView.setOnClickListener(clickListener);
        clearPasswordView = findViewById(R.id.clear_password_btn);
        clearPasswordView.setOnClickListener(clickListener);
        clearImageCodeButton = (Button) findViewById(R.id.clear_image_code_btn);
        clearImageCodeButton.setOnClickListener(clickListener);
        clearRepeatPasswordButton = (Button) findViewById(R.id.clear_repeat_password_btn);
        clearRepeatPasswordButton.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new FormClickListener(this);

    public abstract void onSubmit();

    /**
     * Hook called by the phone watcher instead of enabling get-code when codeSent is true, the
     * number is valid and no countdown runs. It does nothing by default.
     */
    protected void onCodeReady() {
    }

    public abstract void onSendCode();

    /**
     * A subclass returns false to veto a get-code press. Then neither the countdown nor onSendCode
     * runs.
     */
    protected boolean canSendCode() {
        return true;
    }

    /**
     * Used when a send-code request fails. It stops the countdown and calls updateCountDown(0),
     * which takes the reset branch, then shows the NetError's error text as a toast.
     */
    protected void handleError(NetError error) {
        countDownTimer.stopCountDown();
        updateCountDown(0);
        DialogHelper.showToastWithFlag(this, error.getErrorCode().getErrorInfo(), false);
    }

    /**
     * Handles two states. While the timer runs and time remains, the button is locked and shows
     * whole seconds left: 42,500 ms shows 42 by integer division. Otherwise the label returns to
     * the get-code text, and the button is enabled only if the phone field passes InputValidator.
     * An invalid number leaves the button's enabled state unchanged.
     */
    void updateCountDown(long millisUntilFinished) {
        if (null != getCodeButton) {
            if (countDownTimer.isRunning() && millisUntilFinished > 0) {
                getCodeButton.setEnabled(false);
                getCodeButton.setText(getString(R.string.passport_verify_code_remaining_time, millisUntilFinished / 1000));
            } else if (null != phoneEdit) {
                if (InputValidator.isValid(phoneEdit.getText().toString())) {
                    getCodeButton.setEnabled(true);
                }
                getCodeButton.setText(getString(R.string.passport_get_verify_code));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running when the activity is destroyed, for example when
        // the user leaves mid-count.
        if (countDownTimer.isRunning()) {
            countDownTimer.stopCountDown();
        }
    }

    static class PhoneTextWatcher implements TextWatcher {

        final BaseModifyActivity activity;

        PhoneTextWatcher(BaseModifyActivity activity) {
            this.activity = activity;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * For a non-empty number, get-code is disabled if the number is invalid, the timer is
         * missing or a countdown runs. Otherwise onCodeReady is called if a code was sent, else
         * get-code is enabled. Submit is enabled when phone, password and code are all filled, or
         * when phone and code are filled and the password field is not shown. In any other case
         * submit keeps its state. An empty number hides the clear button and disables both
         * buttons.
         */
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(activity.phoneEdit.getText())) {
                    activity.clearPhoneView.setVisibility(View.VISIBLE);
                if (!InputValidator.isValid(activity.phoneEdit.getText().toString()) || activity.countDownTimer == null || activity.countDownTimer.isRunning()) {
                    activity.getCodeButton.setEnabled(false);
                } else if (activity.codeSent) {
                    activity.onCodeReady();
                } else {
                    activity.getCodeButton.setEnabled(true);
                }
                if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.passwordEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText())) {
                    activity.submitView.setEnabled(true);
                } else if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText()) && !activity.passwordEdit.isShown()) {
                    activity.submitView.setEnabled(true);
                }
            } else {
                activity.clearPhoneView.setVisibility(View.GONE);
                activity.getCodeButton.setEnabled(false);
                activity.submitView.setEnabled(false);
            }
        }
    }

    static class PasswordTextWatcher implements TextWatcher {

        final BaseModifyActivity activity;

        PasswordTextWatcher(BaseModifyActivity activity) {
            this.activity = activity;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Submit is enabled here only when phone, password and code are all filled. Unlike the
         * phone watcher, this one has no case for a hidden password field. Emptying the password
         * always disables submit.
         */
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(activity.passwordEdit.getText())) {
                activity.clearPasswordView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.passwordEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText())) {
                    activity.submitView.setEnabled(true);
                }
            } else {
                activity.clearPasswordView.setVisibility(View.GONE);
                activity.submitView.setEnabled(false);
            }
        }
    }

    static class CodeTextWatcher implements TextWatcher {

        final BaseModifyActivity activity;

        CodeTextWatcher(BaseModifyActivity activity) {
            this.activity = activity;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * The only watcher that disables submit whenever its enabling conditions fail. Those
         * conditions are: all three fields filled, or phone and code filled with the password
         * field hidden.
         */
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.passwordEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText())) {
                activity.submitView.setEnabled(true);
            } else if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText()) && !activity.passwordEdit.isShown()) {
                activity.submitView.setEnabled(true);
            } else {
                activity.submitView.setEnabled(false);
            }
        }
    }

    static class ImageCodeTextWatcher implements TextWatcher {

        final BaseModifyActivity activity;

        ImageCodeTextWatcher(BaseModifyActivity activity) {
            this.activity = activity;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * The check covers repeat password, phone, code and image code, but not the password
         * field. If the image code is filled but another of those fields is empty, submit keeps
         * its state. Emptying the image code disables submit.
         */
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(activity.imageCodeEdit.getText())) {
                activity.clearImageCodeButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(activity.repeatPasswordEdit.getText()) && !TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText()) && !TextUtils.isEmpty(activity.imageCodeEdit.getText())) {
                    activity.submitView.setEnabled(true);
                }
            } else {
                activity.clearImageCodeButton.setVisibility(View.GONE);
                activity.submitView.setEnabled(false);
            }
        }
    }

    static class RepeatPasswordTextWatcher implements TextWatcher {

        final BaseModifyActivity activity;

        RepeatPasswordTextWatcher(BaseModifyActivity activity) {
            this.activity = activity;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Applies the same four-field rule as the image-code watcher, keyed on the repeat-password
         * field.
         */
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(activity.repeatPasswordEdit.getText())) {
                activity.clearRepeatPasswordButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(activity.repeatPasswordEdit.getText()) && !TextUtils.isEmpty(activity.phoneEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText()) && !TextUtils.isEmpty(activity.imageCodeEdit.getText())) {
                    activity.submitView.setEnabled(true);
                }
            } else {
                activity.clearRepeatPasswordButton.setVisibility(View.GONE);
                activity.submitView.setEnabled(false);
            }
        }
    }

    static class FormClickListener implements android.view.View.OnClickListener {

        final BaseModifyActivity activity;

        FormClickListener(BaseModifyActivity activity) {
            this.activity = activity;
        }

        /**
         * Each clear button empties its field. setText("") fires that field's watcher, which
         * disables submit for the now-empty field, and the button is then hidden.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.clear_phone_btn:
                    if (activity.phoneEdit != null) {
                        activity.phoneEdit.setText("");
                        view.setVisibility(View.GONE);
                    }
                    break;
                case R.id.clear_password_btn:
                    if (activity.passwordEdit != null) {
                        activity.passwordEdit.setText("");
                        view.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btn_get_code:
                    if (activity.canSendCode()) {
                        // The countdown starts before the request is sent. A subclass's error path
                        // can undo it with handleError.
                        activity.countDownTimer.startCountDown();
                        activity.onSendCode();
                    }
                    break;
                case R.id.clear_image_code_btn:
                    if (activity.imageCodeEdit != null) {
                        activity.imageCodeEdit.setText("");
                        view.setVisibility(View.GONE);
                    }
                    break;
                case R.id.clear_repeat_password_btn:
                    if (activity.repeatPasswordEdit != null) {
                        activity.repeatPasswordEdit.setText("");
                        view.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btn_submit:
                    activity.onSubmit();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forwards timer events to updateCountDown. onFinish passes 0, so the button takes the reset
     * branch even if the timer still reports running.
     */
    static class CodeCountDownListener implements CountDownListener {

        final BaseModifyActivity activity;

        CodeCountDownListener(BaseModifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            activity.updateCountDown(0L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            activity.updateCountDown(millisUntilFinished);
        }
    }
}
