/*
 * Final step of password recovery: it takes a new password, submits it with the phone number and
 * verification code from the arguments, then signs in with it. On submit, loginWithCode calls
 * SessionApi.setPassword. Its success runs resetPassword, which logs in and stores the token, and
 * then fetchUserInfo loads the account and opens the next screen. If the login or the user-info
 * request fails, finishWithResult hands the phone and password back to the hosting activity.
 * onAttach must run before any click, because it fills normalizedPhone and verifyCode, which the
 * submit path reads.
 */
package com.baidu.homework.activity.user.passport.findpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.activity.user.passport.ErrorTipView;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.user.passport.UserLoginFragment;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.user.passport.VerifyCodeLoginSwitch;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.AppUserInfo;
import com.baidu.homework.common.net.model.v1.AppUserInfo$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextValue;

/**
 * Must be hosted by FindPasswordActivity: onAttach casts the host to that type, so any other
 * activity makes the cast throw ClassCastException.
 */
public class FindPasswordSetPasswordFragment extends Fragment implements View.OnClickListener {

    EditText passwordEdit;
    Button submitButton;
    String phoneNumber;
    /**
     * Phone with every space removed. This form is sent to the server and checked for a leading
     * '1' before login.
     */
    String normalizedPhone;
    /**
     * Password text captured when submit is tapped; finishWithResult returns it to the caller.
     */
    String password;
    private String verifyCode;
    ImageView clearIcon;
    TextView passwordHint;
    TextView placeholderView;
    ErrorTipView errorTipView;
    FindPasswordActivity activity;
    boolean isSubmitting = false;
    /**
     * Phone written to preferences after login. It is replaced by UserLoginFragment.cachedPhone
     * without spaces when that value is non-empty.
     */
    String savedPhone = "";
    DialogHelper loadingDialog = new DialogHelper();
    /**
     * Pending login request. It is cancelled before a new login starts and when the fragment is
     * destroyed.
     */
    Request request;
    private RelativeLayout container;
    /**
     * Statistics page path shared by all instances and extended each time initViews runs.
     */
    public static String pageName = "";
    static int instanceCount = 0;

    /**
     * Packs the phone as typed, the verification code and an activities name into the arguments
     * that onAttach reads.
     */
    public static FindPasswordSetPasswordFragment newInstance(String inputPhone, String verifyCode, String passportActivities) {
        FindPasswordSetPasswordFragment fragment = new FindPasswordSetPasswordFragment();

        Bundle bundle = new Bundle();
        bundle.putString("INPUT_PHONE_NUMBER", inputPhone);
        bundle.putString("INPUT_PHONE_VERIFY", verifyCode);
        bundle.putString("ACTIVITIES_NAME", passportActivities);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework_main_find_password_3, container, false);

        initViews(view);

        StatManager.trackEvent("");

        return view;
    }


    private void initViews(View view) {
        //统计页面路径变量
        pageName = FindPasswordVerifyCodeFragment.pageName + "__" + pageName;
        ImageButton resetButton = (ImageButton) view.findViewById(R.id.header_back_btn);
        resetButton.setOnClickListener(this);

        passwordEdit = (EditText) view.findViewById(R.id.get_new_password_edit);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码为不可见
        // Posted so that the keyboard request runs after the view has been attached, not during
        // inflation.
        passwordEdit.post(new Runnable() {
            @Override
            public void run() {
                //重置密码的输入框获取输入光标
                DisplayUtils.showSoftInput(getActivity(), passwordEdit);//获得焦点
            }
        });
        passwordEdit.setOnClickListener(this);
        container = (RelativeLayout) view.findViewById(R.id.container);
        container.setOnClickListener(this);
        clearIcon = (ImageView) view.findViewById(R.id.phone_del_password);
        clearIcon.setOnClickListener(this);
        errorTipView = (ErrorTipView) view.findViewById(R.id.error_tip_bubble);
        submitButton = (Button) view.findViewById(R.id.set_submit_btn);
        submitButton.setOnClickListener(this);
        placeholderView = (TextView) view.findViewById(R.id.placeholder);
        passwordHint = (TextView) view.findViewById(R.id.password_hint);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. An empty field shows the placeholder and hides the clear
            // icon; any text does the reverse.
            @Override
            public void afterTextChanged(Editable s) {
                int length = 0;
                String str = (s == null) ? null : s.toString();
                if (str == null) {
                    length = 0;
                } else {
                    length = s.length();
                }
                if (length == 0) {
                    clearIcon.setVisibility(View.GONE);
                    placeholderView.setVisibility(View.VISIBLE);
                } else {
                    placeholderView.setVisibility(View.GONE);
                    clearIcon.setVisibility(View.VISIBLE);
                }
                //已输入6-14个密码字符
                if (passwordEdit.getText().length() >= 6 && passwordEdit.getText().length() <= 14) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
        //密码可见性
        ToggleButton toggle = (ToggleButton) view.findViewById(R.id.pwd_toggle);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 当开关处于“开”或“关”状态，改变密码可见性
                if (isChecked) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                }
                // 设置光标位置在文本末端
                if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    passwordEdit.setSelection(passwordEdit.getText().length());
                }
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Get user input phone number and verify code
        phoneNumber = getArguments().getString("INPUT_PHONE_NUMBER");
        // Spaces are removed, so "123 4567 8901" becomes "12345678901".
        normalizedPhone = phoneNumber.replaceAll(" ", "");
        verifyCode = getArguments().getString("INPUT_PHONE_VERIFY");

        this.activity = (FindPasswordActivity) activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.header_back_btn:
                activity.onBackPressed();
                break;
            case R.id.set_submit_btn:
                // 立即登录统计
                StatManager.trackEvent("");
                // Read at click time, when the button can only be enabled with 6 to 14 characters.
                // An empty activities name is passed, so loginWithCode sends an empty string for
                // it instead of encoding it.
                password = passwordEdit.getText().toString();

                loginWithCode(normalizedPhone, password, verifyCode, "");

                break;
            // Tapping the background hides the cursor and closes the keyboard attached to the
            // password field's window.
            case R.id.container:
                passwordEdit.setCursorVisible(false);
                InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                break;
            // No break here: after clearing the text, control falls through and makes the cursor
            // visible, just as a tap on the field does.
            case R.id.phone_del_password:
                passwordEdit.setText("");
            case R.id.get_new_password_edit:
                passwordEdit.setCursorVisible(true);
                break;
        }
    }


    /**
     * Submits the new password. Both the password and a non-empty activities name go through
     * StringUtils.encode twice, and a waiting dialog is shown meanwhile. On success, resetPassword
     * signs in with the plain password. On failure, the server's error text appears in the tip
     * bubble and the user stays on this page.
     */
    private void loginWithCode(final String phone, final String pwd, final String verifyCode, final String passportActivities) {
        final String encryptedPassword = StringUtils.encode(StringUtils.encode(pwd));

        final String encryptPassportActivities = TextUtils.isEmpty(passportActivities) ? "" : StringUtils.encode(StringUtils.encode(passportActivities));

        loadingDialog.showWaiting(getActivity(), "");
        SessionApi.getInstance().setPassword(getActivity(), phone, encryptedPassword, verifyCode, encryptPassportActivities, 0, 1, new ResultCallback<TextValue>() {
            @Override
            public void callback(TextValue result) {
                // Any exception from dismissing the dialog or from resetPassword is caught and
                // ignored.
                try {

                    loadingDialog.dismissWaiting();

                    //  重置密码成功触发
                    resetPassword(pwd);

                } catch (Exception e) {
                }
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                try {

                    loadingDialog.dismissWaiting();
                    if (errorTipView != null) {
                        errorTipView.showTip(error.getErrorCode().getErrorInfo());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Reports the page path on every stop; if the report throws, the exception is ignored.
            LiveStatHelper.report("", UserPassportActivity.statPage, "", "", pageName, new String[0]);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Signs in with the space-free phone and the new password once the reset has succeeded. The
     * phone must start with '1'; otherwise a tip is shown and no request is made. The password is
     * sent twice-encoded. On failure, the activity finishes through finishWithResult.
     */
    private void resetPassword(String pwd) {
        String username = normalizedPhone;
        if (username.charAt(0) != '1') {
            errorTipView.showTip("请输入正确的手机号");
            return;
        }

        // Only one login request is kept in flight; an earlier one is cancelled before the new
        // request replaces it in the field.
        if (request != null) {
            request.cancel();
        }

        loadingDialog.showWaiting(getActivity(), "");

        this.request = SessionApi.getInstance().login(this.getActivity(), username, StringUtils.encode(StringUtils.encode(pwd)), new ResultCallback<TextValue>() {
            @Override
            public void callback(TextValue result) {

                // The saved phone comes from the login screen's cached value, not from the number
                // used here. If that value is empty, the field's previous value is written
                // unchanged.
                if (!TextUtils.isEmpty(UserLoginFragment.cachedPhone)) {
                    savedPhone = UserLoginFragment.cachedPhone.replaceAll(" ", "");
                }
                PreferenceStore.putString(CommonPreference.KEY_PHONE_NUMBER, savedPhone);

                PassportManager.getInstance().setToken(result.value);

                // Skipped if the fragment has been detached by the time the response arrives,
                // although the phone and token above have already been saved.
                if (getActivity() != null) {

                    loadingDialog.dismissWaiting();

                    DisplayUtils.hideSoftInput(getActivity());

                    fetchUserInfo(getActivity());
                }
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                loadingDialog.dismissWaiting();
                finishWithResult();
            }
        });
    }

    /**
     * Loads the account after login. A non-null result updates LoginManager, marks the user as
     * logged in, enables verify-code login, posts FindPasswordPlaceholder on the event bus, opens
     * the next screen and finishes the activity. A null result or a request error logs the user
     * out and ends through finishWithResult.
     */
    void fetchUserInfo(Activity activity) {
        AppUserInfo$Input input = AppUserInfo$Input.buildInput();
        NetRequestHelper.request(activity, input, new NetResponseListener<AppUserInfo>() {
            @Override
            public void onResponse(AppUserInfo result) {

                LiveStatHelper.report("", UserPassportActivity.statPage, "", "", pageName, new String[0]);

                loadingDialog.dismissWaiting();


                if (result != null) {
                    LoginManager.getInstance().updateUserInfo(result);
                    LoginManager.onLoginStateChanged(true);

                    // set VerifyCode login enable
                    VerifyCodeLoginSwitch.setVerifyCodeLoginEnabled(true);

                    EventBus.post(new FindPasswordPlaceholder());


                    // A non-empty isNew is used as a URL and opened in a web page with the
                    // navigation and status bars hidden; otherwise the index screen opens.
                    if (!TextUtils.isEmpty(result.isNew)) {
                        startActivity(new LiveCacheWebIntentBuilder(getContext()).setUrl(result.getIsNew()).setHideNav(1).setHideStatus(1).getIntent());
                    } else {
                        getActivity().startActivity(IndexActivity.createIntent(getContext()));
                    }

                    ToastUtil.show("");
                    getActivity().finish();
                } else {
                    LoginManager.getInstance().logout(true);
                    finishWithResult();
                }
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                LoginManager.getInstance().logout(true);
                loadingDialog.dismissWaiting();
                finishWithResult();
            }
        });

    }

    /**
     * Ends the flow with RESULT_OK. The result carries the phone as typed, spaces included, and
     * the password read at submit time, which is null if submit was never tapped.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("CHANGE_PHONE", phoneNumber);
        intent.putExtra("CHANGE_PASSWORD", password);

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


}
