/*
 * Runs the SMS code step of phone login inside UserPassportActivity. It asks SessionApi to send a
 * code and takes the code typed into VerificationCodeView or filled by the SMS receiver. It then
 * logs in with that code, stores the returned token and loads the user profile. Resend throttling
 * lives in static fields shared by every instance (lastPhoneNumber, canResend, countDown), so
 * reopening the screen for the same number during a countdown does not send another code.
 * pendingRequest tracks one send or login request at a time, and starting a new one cancels the
 * old. enableResend posts to the activity's countdownHandler, and updateCountDown renders the
 * shared state.
 */
package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.passport.edittext.OnCodeListener;
import com.baidu.homework.activity.user.passport.edittext.VerificationCodeView;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.AppUserInfo;
import com.baidu.homework.common.net.model.v1.AppUserInfo$Input;
import com.baidu.homework.common.net.model.v1.RegisterSendInput;
import com.baidu.homework.common.stat.EventTracker;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextCount;

public class UserVerifyCodeFragment extends Fragment implements View.OnClickListener, VerifyCodeFiller {
    /**
     * Static, so the value carries across instances; each onAttach prepends statFrom and a double
     * underscore to whatever it already holds.
     */
    public static String pageTag = "";
    protected UserPassportActivity passportActivity;

    VerificationCodeView verificationCodeView;
    /**
     * Space-free number used in every request; it stays this single space if no number was passed.
     */
    String phoneNumber = " ";
    /**
     * Number exactly as passed in, possibly with spaces, and shown unchanged in the tip text.
     */
    private String inputPhoneNumber = " ";
    DialogHelper loadingDialog = new DialogHelper();
    LinearLayout codeLayout;
    ErrorTipView errorTipView;
    /**
     * 是否正在提交
     */
    boolean isSubmitting = false;
    boolean isNewUser = false;
    /**
     * Types 1 and 3 take the registration branch after login, and type 1 also sends a register
     * request; it defaults to 1 when the argument is missing.
     */
    int loginType;

    /**
     * Both values travel in the arguments Bundle and are read back in onAttach, so they stay
     * available when the system recreates the fragment.
     */
    public static UserVerifyCodeFragment newInstance(String phone, int loginType) {
        UserVerifyCodeFragment fragment = new UserVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INPUT_PHONE_NUMBER", phone);
        bundle.putInt("INPUT_LOGIN_TYPE", loginType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to UserPassportActivity, whose countdownHandler and
        // loginCallback are used later.
        passportActivity = (UserPassportActivity) activity;
        pageTag = UserPassportActivity.statFrom + "__" + pageTag;

        loginType = getArguments().getInt("INPUT_LOGIN_TYPE", 1);
        inputPhoneNumber = getArguments().getString("INPUT_PHONE_NUMBER");
        if (!TextUtils.isEmpty(inputPhoneNumber)) {
            // Example: "138 0013 8000" becomes "13800138000".
            phoneNumber = inputPhoneNumber.replaceAll(" ", "");
        }
        LiveStatHelper.trackPage("", UserPassportActivity.statPage, "",
                "", pageTag, new String[0]);

        // Restores the tag that onDetach saved, so it carries over between instances.
        countDownTag = PreferenceStore.getString(CommonPreference.VERIFY_CODE_GET_COUNT_DOWN_TAG);
        smsReceiver.setListener(this);
        // This must stay paired with the unregisterReceiver call in onDetach; registering again
        // without it would leave the old registration in place.
        activity.registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        passportActivity.unregisterReceiver(smsReceiver);
        // Saves the tag from the latest code request for the next instance.
        PreferenceStore.putString(CommonPreference.VERIFY_CODE_GET_COUNT_DOWN_TAG, countDownTag);
    }

    TextView resendButton;

    String countDownTag;

    //收到短信时触发相应字段，用于验证码填充
    private SMSBroadcastReceiver smsReceiver = new SMSBroadcastReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_verify_code_fragment, container, false);
        bindViews(view);
        StatManager.trackEvent("");
        return view;

    }

    private void bindViews(View view) {
        ImageButton backButton;
        backButton = (ImageButton) view.findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        codeLayout = (LinearLayout) view.findViewById(R.id.code_layout);
        errorTipView = (ErrorTipView) view.findViewById(R.id.error_tip_view);
        resendButton = (TextView) view.findViewById(R.id.resend_button);
        resendButton.setOnClickListener(this);
        TextView tipTextView = (TextView) view.findViewById(R.id.tip_text_view);
        tipTextView.setText(inputPhoneNumber);
        verificationCodeView = (VerificationCodeView) view.findViewById(R.id.vcv);
        // Posting waits until the view is attached and laid out, when the edit text can take focus
        // for the keyboard.
        verificationCodeView.post(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput(getActivity(), verificationCodeView.getEditText());
            }
        });
        verificationCodeView.setOnCodeListener(new OnCodeListener() {
            @Override
            public void onCodeFilled() {
                // Entering the last digit submits at once; the isSubmitting check in submitLogin
                // blocks a second submit while one is running.
                submitLogin();
            }

            @Override
            public void onCodeCleared() {
            }
        });
        // Example: first open with number A sees lastPhoneNumber "" and sends a code. Reopening
        // with A before the countdown ends finds canResend false and sends nothing, but opening
        // with B sends again.
        if (!lastPhoneNumber.equals(phoneNumber) || canResend) {
            requestVerifyCode();
            passportActivity.countdownHandler.removeCallbacksAndMessages(0);
            countDown = 60;
            // The button stays hidden until enableResend runs after the send request answers.
            resendButton.setVisibility(View.GONE);
            lastPhoneNumber = phoneNumber;
        }
    }

    public static String lastPhoneNumber = "";
    public static boolean canResend = true;
    public static int countDown = 60;
    Request pendingRequest;

    /**
     * Success and failure both call enableResend, so the countdown starts even when sending
     * failed, and the user can retry after it ends.
     */
    void requestVerifyCode() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // Example: "13800138000:" followed by the current epoch milliseconds.
        countDownTag = phoneNumber + ":" + System.currentTimeMillis();
        loadingDialog.showWaiting(getActivity(), getString(R.string.login_get_verify_code_ing));
        EventTracker tracker = EventTracker.getInstance("");
        tracker.putParam("pNumber", phoneNumber);
        tracker.putParam("sendTime", System.currentTimeMillis());
        pendingRequest = SessionApi.getInstance().getLoginToken(getActivity(), phoneNumber, 1, "", new ResultCallback() {
            @Override
            public void callback(Object data) {
                loadingDialog.dismissWaiting();
                ToastUtil.show("");
                enableResend();
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                loadingDialog.dismissWaiting();
                error.printStackTrace();
                // The response can arrive after the fragment has left its activity, and the tip
                // view is not touched then.
                if (getActivity() != null) {
                    errorTipView.showTip(error.getErrorCode().getMessage());
                }
                enableResend();
            }
        });
    }

    /**
     * Re-enables the button that onClick disabled and resets the shared countdown to 60. It blocks
     * resend until updateCountDown sees countDown at 0 or below. The zero-delay message reaches
     * the activity handler right away.
     */
    final void enableResend() {
        resendButton.setEnabled(true);
        countDown = 60;
        canResend = false;
        passportActivity.countdownHandler.sendEmptyMessageDelayed(0, 0);
        resendButton.setVisibility(View.VISIBLE);
        resendButton.setTextColor(getResources().getColor(R.color.color_959595));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only reads countDown and never changes it. It returns early when detached because
     * getResources would throw.
     */
    public void updateCountDown() {
        if (!isAdded()) {
            return;
        }
        resendButton.setVisibility(View.VISIBLE);
        if (countDown <= 0) {
            canResend = true;
            resendButton.setText(getResources().getString(R.string.resend_verify_code));
            resendButton.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            resendButton.setTextColor(getResources().getColor(R.color.color_959595));
            // Example: with countDown at 42, the format string receives 42.
            resendButton.setText(String.format(getResources().getString(R.string.resend_verify_code_after), countDown));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveStatHelper.trackPage("", UserPassportActivity.statPage, "", "", pageTag, new String[0]);
        // Cancelling stops a late send or login response from being delivered after the view is
        // gone; the profile request is not tracked here.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                passportActivity.onBackPressed();
                break;
            case R.id.resend_button:
                // Disabling the button stops repeated taps from queuing several sends;
                // enableResend turns it back on once the request answers.
                if (canResend) {
                    resendButton.setEnabled(false);
                    requestVerifyCode();
                }
                break;
        }

    }

    /**
     * Cancels any running code request first because pendingRequest is reused for the login call.
     * On success, the loading dialog shown here stays up until requestUserInfo answers.
     */
    void submitLogin() {
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        if (getActivity() == null) {
            return;
        }
        LiveStatHelper.trackPage("", UserPassportActivity.statPage, "", "", pageTag, new String[0]);
        loadingDialog.showWaiting(getActivity(), "正在登录……");
        pendingRequest = SessionApi.getInstance().tokenLogin(
                getActivity(),
                phoneNumber,
                verificationCodeView.getCode(),
                1,
                "",
                UserPassportActivity.statPage,
                new ResultCallback() {
                    @Override
                    public void callback(Object data) {
                        final TextCount textCount = (TextCount) data;
                        // The switch stores its flag inverted, so types 1 and 3 write true to turn
                        // code login off, and every other type turns it on.
                        if (loginType == 1
                                || loginType == 3) {
                            StatManager.trackEvent("REGISTER_NEW_USER_REGISTER_SUCCESS");
                            VerifyCodeLoginSwitch.setVerifyCodeLoginEnabled(false);
                        } else {
                            VerifyCodeLoginSwitch.setVerifyCodeLoginEnabled(true);
                        }
                        // A count of 1 from the server marks a new account; the text field carries
                        // the session token.
                        isNewUser = (textCount.count == 1);
                        PreferenceStore.putBoolean(UserPreference.NEW_USER, isNewUser);
                        PreferenceStore.putString(CommonPreference.KEY_PHONE_NUMBER, phoneNumber);
                        PassportManager.getInstance().setToken(textCount.text);
                        requestUserInfo(verificationCodeView.getCode(), phoneNumber);
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        loadingDialog.dismissWaiting();
                        // Resetting the flag and re-enabling the input let the user correct the
                        // code and submit again.
                        isSubmitting = false;
                        verificationCodeView.setEnabled(true);
                        if (getActivity() != null) {
                            errorTipView.showTip("");
                        }
                    }
                }
        );
    }

    /**
     * Last step of login: fetches the profile and hands it to LoginManager. It then either opens
     * the page named by isNew or reports success through the activity's loginCallback.
     */
    public void requestUserInfo(final String code, final String cellphone) {
        AppUserInfo$Input requestBuilder = AppUserInfo$Input.buildInput();
        NetRequestHelper.sendRequest(getContext(), requestBuilder, new NetResponseListener() {
            @Override
            public void onResponse(Object result) {
                AppUserInfo appUserInfo = (AppUserInfo) result;
                loadingDialog.dismissWaiting();
                if (loginType == 1) {
                    // The result is ignored, and the request is sent even when the profile turns
                    // out null.
                    sendRegisterRequest();
                }
                if (appUserInfo != null) {
                    LoginManager.getInstance().updateUserInfo(appUserInfo);
                    LoginManager.onLoginStateChanged(true);
                    if (getActivity() != null) {
                        LiveStatHelper.trackPage("", UserPassportActivity.statPage, "", "", pageTag, new String[0]);
                        ToastUtil.show("");
                        // A non-empty isNew is used as a web page address, and the passport
                        // activity finishes instead of calling loginCallback.
                        if (!TextUtils.isEmpty(appUserInfo.isNew)) {
                            startActivity(new LiveCacheWebIntentBuilder(getContext()).setUrl(appUserInfo.getIsNew())
                                    .setHideNav(1).
                                            setHideStatus(1).getIntent());
                            getActivity().finish();
                        } else {
                            passportActivity.loginCallback.onLoginResult(true);
                        }
                    }
                }

                // This runs after every successful response, including a null profile, which is
                // where isSubmitting is released on this path.
                PreferenceStore.putInt(CommonPreference.KEY_IS_FIRST_HANDLE_LOGIN, 0);
                isSubmitting = false;
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                loadingDialog.dismissWaiting();
                isSubmitting = false;
                errorTipView.showTip(error.getErrorCode().getMessage());
                // A failed profile load calls LoginManager.logout(true) even though submitLogin
                // has already stored the token.
                LoginManager.getInstance().logout(true);
                StatManager.trackEvent("LOGIN_ERROR");
            }
        });
    }

    @Override
    public void fillVerifyCode(String code) {
        // Entry point for the SMS receiver registered in onAttach; it only hands the code to the
        // input view.
        verificationCodeView.inputCode(code);
    }

    /**
     * Registers the number on the server for login type 1; neither listener acts on the outcome.
     */
    final void sendRegisterRequest() {
        RegisterSendInput.Input input = RegisterSendInput.Input.buildInput(phoneNumber);
        NetRequestHelper.sendRequest(getContext(), input, new NetResponseListener() {
            @Override
            public void onResponse(Object result) {
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }
}
