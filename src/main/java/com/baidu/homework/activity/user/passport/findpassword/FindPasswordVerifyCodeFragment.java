/*
 * Second step of password recovery: it shows the phone number, requests an SMS code for it and
 * collects the code. onAttach registers an SMSBroadcastReceiver with this fragment as its
 * listener, and onDestroy unregisters it. Once every digit is entered, the phone as typed and the
 * code go to the activity's showResetPasswordStep. The static fields lastPhone, countdownFinished
 * and countdownSeconds outlive each instance, so coming back with the same number while the
 * countdown runs sends no new code.
 */
package com.baidu.homework.activity.user.passport.findpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.ErrorTipView;
import com.baidu.homework.activity.user.passport.SMSBroadcastReceiver;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.user.passport.VerifyCodeFiller;
import com.baidu.homework.activity.user.passport.edittext.OnCodeListener;
import com.baidu.homework.activity.user.passport.edittext.VerificationCodeView;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextValue;

public class FindPasswordVerifyCodeFragment extends Fragment implements View.OnClickListener, VerifyCodeFiller {

    /**
     * Phone with spaces removed; it is used for the request and compared with lastPhone. It stays
     * a single space when the argument is empty.
     */
    String phone = " ";
    String rawPhone = " ";
    int loginType;

    protected FindPasswordActivity activity;

    VerificationCodeView codeView;
    TextView resendButton;
    Request request;
    DialogHelper loadingDialog = new DialogHelper();
    LinearLayout container;

    /**
     * Preference value read in onAttach and written back unchanged in onDestroy.
     */
    String savedCountdown;

    /**
     * Set when updateCountdownText sees the count reach zero and cleared by resetCountdown. It
     * gates both manual resends and the automatic send in initViews.
     */
    public static boolean countdownFinished;
    ErrorTipView errorTipView;

    public static String pageName = "";

    /**
     * Space-free phone that the last code was requested for.
     */
    public static String lastPhone = "";
    public static int countdownSeconds = 60;

    public static FindPasswordVerifyCodeFragment newInstance(String inputPhone, int loginType) {
        FindPasswordVerifyCodeFragment fragment = new FindPasswordVerifyCodeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("INPUT_PHONE_NUMBER", inputPhone);
        bundle.putInt("INPUT_LOGIN_TYPE", loginType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FindPasswordActivity) activity;
        // The login type defaults to 1 when the argument is absent.
        loginType = getArguments().getInt("INPUT_LOGIN_TYPE", 1);
        rawPhone = getArguments().getString("INPUT_PHONE_NUMBER");
        if (!TextUtils.isEmpty(rawPhone)) {
            phone = rawPhone.replaceAll(" ", "");
        }
        savedCountdown = PreferenceStore.getString(CommonPreference.VERIFY_CODE_GET_COUNT_DOWN_TAG);
        smsReceiver.setListener(this);
        // Registered on the host activity; onDestroy unregisters it from the same activity.
        activity.registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(smsReceiver);

        PreferenceStore.putString(CommonPreference.VERIFY_CODE_GET_COUNT_DOWN_TAG, savedCountdown);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework_main_find_pass_2, container, false);

        initViews(view);

        return view;
    }

    private SMSBroadcastReceiver smsReceiver = new SMSBroadcastReceiver();

    private void initViews(View view) {
        //统计页面路径变量
        pageName = FindPasswordPhoneFragment.pageName + "__" + pageName;
        LiveStatHelper.report("", UserPassportActivity.statPage, "", "", pageName, new String[0]);
        // InputMethodManager控制弹出或收起软件盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        ImageButton returnButton = (ImageButton) view.findViewById(R.id.header_back_btn);
        returnButton.setOnClickListener(this);

        container = (LinearLayout) view.findViewById(R.id.container);

        errorTipView = (ErrorTipView) view.findViewById(R.id.error_tip_bubble);

        resendButton = (TextView) view.findViewById(R.id.get_verify_code);
        resendButton.setOnClickListener(this);

        TextView phonetext = (TextView) view.findViewById(R.id.input_phone_number);
        phonetext.setText(rawPhone);

        codeView = (VerificationCodeView) view.findViewById(R.id.login_verify_code);
        codeView.setOnCodeListener(new OnCodeListener() {
            @Override
            public void onCodeFilled() {
                // Fires once the code view is full. It moves on to the set-password step with the
                // phone as typed, spaces kept.
                activity.showResetPasswordStep(rawPhone, codeView.getCode());
            }

            @Override
            public void onCodeCleared() {
            }
        });

        // A new code is sent only for a different number or after the previous countdown has
        // ended, so returning with the same number mid-countdown keeps the running count. The
        // resend button stays hidden until resetCountdown shows it.
        if (!lastPhone.equals(phone) || countdownFinished) {
            sendVerifyCode();
            activity.countdownHandler.removeCallbacksAndMessages(0);
            countdownSeconds = 60;
            resendButton.setVisibility(View.GONE);
            lastPhone = phone;
        }

    }


    /**
     * Requests an SMS code for the space-free phone. Success and failure both call resetCountdown,
     * so a failed request still starts a new countdown from 60, with the server's message shown in
     * the tip bubble.
     */
    public void sendVerifyCode() {
        loadingDialog.showWaiting(getActivity(), getString(R.string.get_verify_code));
        SessionApi.getInstance().getPasswordToken(getActivity(), phone, 1, new ResultCallback<TextValue>() {
            @Override
            public void callback(TextValue result) {

                loadingDialog.dismissWaiting();
                ToastUtil.show("");
                resetCountdown();
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                errorTipView.showTip(error.getErrorCode().getErrorInfo());
                loadingDialog.dismissWaiting();
                error.printStackTrace();
                resetCountdown();

            }
        });
    }

    /**
     * Restarts the count at 60, clears countdownFinished and posts message 0 to the activity's
     * countdownHandler with no delay. It also re-enables the button that onClick disabled.
     */
    final void resetCountdown() {
        resendButton.setEnabled(true);
        countdownSeconds = 60;
        countdownFinished = false;
        this.activity.countdownHandler.sendEmptyMessageDelayed(0, 0);
        resendButton.setVisibility(View.VISIBLE);
        resendButton.setTextColor(getResources().getColor(R.color.stat_N2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Renders countdownSeconds without changing it, and the isAdded check keeps resource lookups
     * from running after detach. At zero or below it marks the countdown finished and shows the
     * voice-code label in blue; otherwise a value such as 42 is formatted into the timed label.
     */
    public void updateCountdownText() {
        if (isAdded()) {
            resendButton.setVisibility(View.VISIBLE);
            if (countdownSeconds <= 0) {
                countdownFinished = true;
                resendButton.setText(getResources().getString(R.string.voice_verify_code));
                resendButton.setTextColor(getResources().getColor(R.color.common_blue));
            } else {
                resendButton.setText(String.format(getResources().getString(R.string.voice_verify_code_time), countdownSeconds));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LiveStatHelper.report("", UserPassportActivity.statPage, "", "", pageName, new String[0]);
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_btn:
                activity.onBackPressed();
                break;
            case R.id.get_verify_code:
                // Taps during the countdown do nothing. After it ends, the button is disabled
                // until the new request's callback runs resetCountdown.
                if (countdownFinished) {
                    resendButton.setEnabled(false);
                    sendVerifyCode();
                }
            default:
                break;
        }
    }

    @Override
    public void fillVerifyCode(String code) {
        // Passes a code received from outside the keyboard into the code view.
        codeView.inputCode(code);
    }
}
