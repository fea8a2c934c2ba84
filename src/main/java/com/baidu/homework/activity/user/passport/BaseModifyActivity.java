package com.baidu.homework.activity.user.passport;

import android.os.Bundle;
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

/**
 * Shared form for phone, password and SMS code screens. Subclasses supply onSubmit and onSendCode.
 * A received SMS code is written into the code field.
 */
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
    protected boolean codeSent;
    protected View topView;
    protected View middleView;
    protected View bottomView;
    protected Button clearImageCodeButton;
    protected Button clearRepeatPasswordButton;
    View clearPhoneView;
    View clearPasswordView;
    VerificationCountDown countDownTimer;

    protected int getLayoutId() {
        return 2130969016;
    }

    protected DialogHelper loadingDialog12;
    private SmsCodeManager lifecycleHelper;
    /**
     * Field initialisers run before onCreate, so this listener exists when the timer is given it.
     */
    CountDownListener countDownListener = new BaseModifyActivity$7(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // A 60-second cooldown with one-second ticks. For example, 59 500 ms left shows as 59.
        countDownTimer = new VerificationCountDown(60 * 1000, 1000);
        countDownTimer.setListener(countDownListener);
        initViews();
        // The listener is added once here. The SMS observer itself is registered only between
        // onStart and onStop.
        lifecycleHelper = new SmsCodeManager(this);
        lifecycleHelper.addListener(this);
        loadingDialog12 = new DialogHelper();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleHelper.registerObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleHelper.unregisterObserver();
    }

    @Override
    public void onCodeReceived(String code, long time) {
        codeEdit.setText(code);
    }


    /**
     * Subclasses override this and call super first, because they use the fields set here.
     */
    protected void initViews() {


        phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
        codeLayout = (LinearLayout) findViewById(R.id.layout_code);


        topView = findViewById(R.id.top_line);
        middleView = findViewById(R.id.middle_line);
        bottomView = findViewById(R.id.bottom_line);


        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        phoneEdit.addTextChangedListener(new BaseModifyActivity$1(this));
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        passwordEdit.addTextChangedListener(new BaseModifyActivity$2(this));

        codeEdit = (EditText) findViewById(R.id.edit_code);
        codeEdit.addTextChangedListener(new BaseModifyActivity$3(this));

        imageCodeEdit = (EditText) findViewById(R.id.edit_image_code);
        clearImageCodeButton = (Button) findViewById(R.id.clear_image_code_btn);
        imageCodeEdit.addTextChangedListener(new BaseModifyActivity$4(this));

        clearRepeatPasswordButton = (Button) findViewById(R.id.clear_repeat_password_btn);
        repeatPasswordEdit = (EditText) findViewById(R.id.edit_repeat_password);
        repeatPasswordEdit.addTextChangedListener(new BaseModifyActivity$5(this));

        submitView = findViewById(R.id.btn_submit);
        // Both buttons start disabled, and the text watchers enable them once the input allows it.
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

    /**
     * This is set during construction, before onCreate, so initViews can attach it.
     */
    private View.OnClickListener clickListener = new BaseModifyActivity$6(this);

    public abstract void onSubmit();

    /**
     * Hook called instead of enabling the code button when a code was already sent and the phone
     * is valid. The default does nothing.
     */
    protected void onCodeReady() {
    }

    public abstract void onSendCode();

    /**
     * Checked before the cooldown starts and onSendCode runs. The default always allows it.
     */
    protected boolean canSendCode() {
        return true;
    }

    /**
     * Stops the cooldown and resets the code button so a new code can be requested, then shows the
     * server's error text.
     */
    protected void handleError(NetError error) {
        countDownTimer.stopCountDown();
        updateCountDown(0);
        DialogHelper.showToastWithFlag(this, error.getErrorCode().getErrorInfo(), false);
    }

    /**
     * While counting, this shows the remaining seconds. Otherwise it restores the label, and
     * re-enables the button only for a valid phone.
     */
    void updateCountDown(long millisUntilFinished) {
        if (null != getCodeButton) {
            // For example, 42 300 ms left shows 42, because integer division drops the fraction.
            if (countDownTimer.isRunning() && millisUntilFinished > 0) {
                getCodeButton.setEnabled(false);
                getCodeButton.setText(getString(2131231084, millisUntilFinished / 1000));
            } else if (null != phoneEdit) {
                if (InputValidator.isValid(phoneEdit.getText().toString())) {
                    getCodeButton.setEnabled(true);
                }
                getCodeButton.setText(getString(2131231071));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks no longer reach this activity after it is destroyed.
        if (countDownTimer.isRunning()) {
            countDownTimer.stopCountDown();
        }
    }
}
