/*
 * Runs the password login screen: a phone field formatted into 3-4-4 digit groups, a password
 * field with a show/hide toggle, and a login button that is enabled only when both fields look
 * complete. Arguments from newInstance are read in onAttach before onCreateView builds the views
 * in initViews. A login click sends the phone and encrypted password through SessionApi and stores
 * the returned token. It then requests user info and either opens a web page or reports success to
 * the hosting UserPassportActivity. The loginRequest field holds whichever request is in flight,
 * so a new click or onDestroyView can cancel it, and the find-password flow can return new
 * credentials that are filled in and submitted automatically.
 */
package com.baidu.homework.activity.user.passport;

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
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.activity.user.passport.findpassword.FindPasswordActivity;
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
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextValue;

/**
 * 密码登录
 */
public class UserPasswordFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it and it keeps its value across fragments; onCreateView
     * puts the stat source and a double underscore in front of its current value each time a view
     * is created.
     */
    public static String pagePath = "";
    private ImageButton backButton;
    /**
     * Static length of the phone text after the last formatting pass; the next pass compares
     * against it to tell a deletion from an insertion, and all instances share it.
     */
    static int lastTextLength = 0;

    /**
     * 手机号码
     */
    EditText phoneInput;
    /**
     * 密码
     */
    EditText passwordInput;
    /**
     * 登录按钮
     */
    Button loginButton;
    /**
     * 错误提示
     */
    ErrorTipView errorTip;
    /**
     * 登录失败提示
     */
    TextView loginErrorText;
    /**
     * 清除手机号
     */
    ImageView clearPhoneButton;
    /**
     * 清除密码
     */
    ImageView clearPasswordButton;
    /**
     * 手机提示
     */
    TextView phoneHint;
    /**
     * 密码提示
     */
    TextView passwordHint;
    /**
     * 是否是删除操作
     */
    boolean isDeleting = false;

    /**
     * Phone written to preferences after a successful login; it is replaced by
     * UserLoginFragment.cachedPhone with spaces removed when that is non-empty, otherwise it keeps
     * its previous value.
     */
    String savedPhone = "";

    /**
     * Initial phone from the arguments, set in onAttach; initViews prefills it only when it is
     * exactly 13 characters, the length of an 11-digit number after formatting adds two spaces.
     */
    String phoneNumber;

    /**
     * Holds the login request and later the user-info request, so the cancel calls in onClick and
     * onDestroyView reach whichever one is pending.
     */
    Request loginRequest;

    DialogHelper dialogHelper = new DialogHelper();


    /**
     * Host activity, cast in onAttach; used for back navigation.
     */
    private UserPassportActivity passportActivity;

    /**
     * 输入框外层布局，点击输入框外部时需要收起键盘
     */
    private RelativeLayout inputContainer;

    /**
     * Arguments are kept in a Bundle so they survive fragment recreation; the phone is read back
     * in onAttach.
     */
    public static UserPasswordFragment newInstance(String phone, String activitiesName) {
        UserPasswordFragment fragment = new UserPasswordFragment();
        Bundle args = new Bundle();
        args.putString("INPUT_PHONE_NUMBER", phone);
        args.putString("ACTIVITIES_NAME", activitiesName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.user_password_fragment, container, false);
        // Runs before initViews so the stat calls made there already use the prefixed path.
        pagePath = UserPassportActivity.statFrom + "__" + pagePath;
        initViews(root);
        StatManager.trackEvent("");
        return root;
    }

    private void initViews(View root) {
        LiveStatHelper.sendStat("", UserPassportActivity.statPage, "", "", pagePath, new String[]{});
        phoneInput = (EditText) root.findViewById(R.id.phone_edittext);
        inputContainer = (RelativeLayout) root.findViewById(R.id.input_container);
        inputContainer.setOnClickListener(this);
        // 延迟弹出键盘
        phoneInput.post(new Runnable() {
            @Override
            public void run() {
                // 展示输入键盘
                DisplayUtils.showKeyboard(getActivity(), phoneInput);
            }
        });
        phoneInput.setOnClickListener(this);

        passwordInput = (EditText) root.findViewById(R.id.password_edittext);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordInput.setOnClickListener(this);

        backButton = (ImageButton) root.findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        clearPhoneButton = (ImageView) root.findViewById(R.id.clear_phone_btn);
        clearPhoneButton.setOnClickListener(this);
        clearPasswordButton = (ImageView) root.findViewById(R.id.clear_password_btn);
        clearPasswordButton.setOnClickListener(this);
        errorTip = (ErrorTipView) root.findViewById(R.id.error_tip);
        loginButton = (Button) root.findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        phoneHint = (TextView) root.findViewById(R.id.phone_hint);
        passwordHint = (TextView) root.findViewById(R.id.password_hint);

        // The phone watcher is only added further down in addPhoneTextWatcher, so this setText
        // does not trigger it; that is why the clear button and hint are set by hand here. Example
        // of a value that passes: 138 1234 5678.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 13) {
            phoneInput.setText(phoneNumber);//设置完成后显示
            phoneInput.setSelection(phoneInput.getText().length());
            clearPhoneButton.setVisibility(View.VISIBLE);
            phoneHint.setVisibility(View.GONE);
        }
        View forgetPasswordView = root.findViewById(R.id.password_forget);
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatManager.trackEvent("");
                Intent intent = FindPasswordActivity.createIntent(getActivity());
                // Request code 1002 is matched in onActivityResult, which fills in and submits any
                // credentials the find-password screen returns.
                startActivityForResult(intent, 1002);
            }
        });

        loginErrorText = (TextView) root.findViewById(R.id.login_fail);

        addPhoneTextWatcher();
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable == null ? null : editable.toString();
                if (s == null || s.length() == 0) {
                    clearPasswordButton.setVisibility(View.GONE);
                    passwordHint.setVisibility(View.VISIBLE);
                } else {
                    passwordHint.setVisibility(View.GONE);
                    clearPasswordButton.setVisibility(View.VISIBLE);
                }
                // Login is enabled only with a password of at least 6 characters and a phone field
                // of exactly 13 characters (11 digits plus two spaces); the phone watcher runs the
                // same test because either field can be the last one changed.
                if (passwordInput.getText().length() >= 6
                        && phoneInput.getText().length() == 13) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        });

        final ToggleButton togglePassword = (ToggleButton) root.findViewById(R.id.password_toggle_btn);
        togglePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                LiveStatHelper.sendStat("", UserPassportActivity.statPage, "",
                        "", pagePath, new String[]{});
                // Checked hides the password; unchecked shows it as plain text.
                if (on) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of a
                // non-empty password.
                if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                    passwordInput.setSelection(passwordInput.getText().length());
                }
            }
        });

    }

    /**
     * 手机号输入框事件监听
     */
    private void addPhoneTextWatcher() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            // Per-watcher state carried from beforeTextChanged and onTextChanged into
            // afterTextChanged.
            private int lengthBefore = 0;
            private boolean shouldFormat = true;
            private int lengthAfter = 0;
            private int spaceCountBefore = 0;
            private int spaceCountAfter = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Records the length and space count before the edit; spaceCountBefore is later
                // compared with the spaces the formatter inserts to shift the cursor.
                lengthBefore = charSequence.length();
                spaceCountBefore = 0;
                for (int i = 0; i < charSequence.toString().length(); i++) {
                    if (charSequence.charAt(i) == ' ')
                        spaceCountBefore++;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Example: typing the fourth digit changes the length from 3 to 4, so formatting
                // runs; replacing one character with another leaves the length unchanged and skips
                // it.
                lengthAfter = charSequence.length();
                // 长度未变或不超过3位时不重新格式化
                shouldFormat = lengthAfter != lengthBefore && lengthAfter > 3;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable == null ? null : editable.toString();
                if (s == null || s.length() == 0) {
                    clearPhoneButton.setVisibility(View.GONE);
                    phoneHint.setVisibility(View.VISIBLE);
                } else {
                    phoneHint.setVisibility(View.GONE);
                    clearPhoneButton.setVisibility(View.VISIBLE);
                }
                // A complete formatted number that starts with 1 is cached on UserLoginFragment
                // and moves focus to the password field; anything else clears the cache.
                String phone = phoneInput.getText().toString().trim();
                if (phone.length() == 13 && phone.charAt(0) == '1') {
                    UserLoginFragment.cachedPhone = phone;
                    passwordInput.requestFocus();
                } else {
                    UserLoginFragment.cachedPhone = "";
                }
                if (passwordInput.getText().length() >= 6
                        && phoneInput.getText().length() == 13) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
                // The block below rebuilds the text from its digits alone and then places the
                // cursor again.
                if (shouldFormat) {
                    // 与上次的长度比较，判断是删除还是添加
                    isDeleting = lengthAfter - lastTextLength < 0;
                    // Updated here rather than in beforeTextChanged so the next pass compares
                    // against the length of the last formatted text.
                    lastTextLength = lengthAfter;

                    int position = phoneInput.getSelectionEnd(); // 当前光标位置
                    // Spaces are stripped and inserted again, so an edit in the middle of the
                    // number still leaves the 3-4-4 grouping.
                    String replaceAllString = editable.toString().replaceAll(" ", "");

                    StringBuffer sb = new StringBuffer(replaceAllString);

                    spaceCountAfter = 0;
                    // offsetPosition counts the spaces already inserted, so each insert index in
                    // sb accounts for them. Trace for 13812345678: at i=2 a space goes in at index
                    // 3, giving 138 12345678; at i=6 the next goes in at index 8, giving 138 1234
                    // 5678, with spaceCountAfter 2.
                    int offsetPosition = 1;
                    for (int i = 0; i < replaceAllString.length(); i++) { // 遍历
                        if (i == 2) { // 第3位之后插入空格
                            sb.insert(i + offsetPosition, " ");
                            offsetPosition = offsetPosition + 1;
                            spaceCountAfter = spaceCountAfter + 1;
                        } else if (i == 6) { // 第7位之后插入空格
                            sb.insert(i + offsetPosition, " ");
                            offsetPosition = offsetPosition + 1;
                            spaceCountAfter = spaceCountAfter + 1;
                        }
                    }
                    String currentText = sb.toString();
                    // 去掉末尾多余的空格
                    if (currentText.endsWith(" ")) {
                        // A trailing space appears when the digits end exactly at a group
                        // boundary; for example 1381234 becomes 138 1234 plus a space at index 8,
                        // and that space and its count are removed here.
                        currentText = currentText.substring(0, currentText.length() - 1);
                        spaceCountAfter = spaceCountAfter - 1;
                    }
                    // 设置字符串
                    editable.replace(0, editable.length(), currentText); // 用新文本替换旧的文本

                    // When the formatter added spaces, the cursor moves right by that many.
                    // Example: typing the fourth digit of 1381 takes the cursor from 4 to 5, the
                    // end of 138 1.
                    if (spaceCountAfter > spaceCountBefore) {
                        position = position + (spaceCountAfter - spaceCountBefore);
                    }
                    //这里的逻辑是：position不能大于输入框内字符串长度
                    if (position > editable.length()) {
                        position = editable.length();
                    } else if (position < 0) {
                        position = 0;
                    }
                    //光标前一个字符是空格时候，删除小于一位，添加大于一位
                    if (position > 1) {
                        if (editable.charAt(position - 1) == ' ') {
                            if (isDeleting) {
                                position = position - 1;
                            } else {
                                position = position + 1;
                            }
                        }
                    }
                    phoneInput.setSelection(position);
                    // Cleared so a later pass reformats only if onTextChanged sets it again.
                    shouldFormat = false;
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails if the host is not a UserPassportActivity. onAttach runs before
        // onCreateView, so phoneNumber is set before initViews reads it.
        this.passportActivity = (UserPassportActivity) activity;
        Bundle bundle = getArguments();
        phoneNumber = bundle.getString("INPUT_PHONE_NUMBER");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                passportActivity.onBackPressed();
                break;
            case R.id.phone_edittext:
                LiveStatHelper.sendStat("", UserPassportActivity.statPage, "",
                        "", pagePath, new String[]{});
                break;
            case R.id.password_edittext:
                LiveStatHelper.sendStat("", UserPassportActivity.statPage, "",
                        "", pagePath, new String[]{});
                break;
            case R.id.login_button:
                StatManager.trackEvent("");
                LiveStatHelper.sendStat("", UserPassportActivity.statPage, "",
                        "", pagePath, new String[]{});
                final String password = passwordInput.getText().toString();
                String phoneString = phoneInput.getText().toString().trim();
                // Spaces from the formatter are removed so only the digits are sent; a number that
                // does not start with 1 is rejected before any request is made.
                final String phone = phoneString.replaceAll(" ", "");
                if (phone.charAt(0) != '1') {
                    errorTip.showTip("请输入正确的手机号");
                    return;
                }
                // Only one login request is kept in flight; a new click cancels the earlier one.
                if (loginRequest != null) {
                    loginRequest.cancel();
                }
                dialogHelper.showWaiting(getActivity(), "");
                // The password goes through StringUtils.encrypt twice before it is sent. The
                // waiting dialog shown above is dismissed by the success path or by the error
                // listener.
                loginRequest = SessionApi.getInstance().login(getActivity(), phone,
                        StringUtils.encrypt(StringUtils.encrypt(password)),
                        new ResultCallback() {
                            @Override
                            public void callback(Object result) {
                                handleLoginResult((TextValue) result);
                            }

                            void handleLoginResult(final TextValue result) {
                                if (!TextUtils.isEmpty(UserLoginFragment.cachedPhone)) {
                                    savedPhone = UserLoginFragment.cachedPhone.replaceAll(" ", "");
                                }
                                PreferenceStore.putString(CommonPreference.KEY_PHONE_NUMBER, savedPhone);
                                // The token is stored even if the fragment is no longer attached;
                                // the follow-up user-info request runs only while getActivity is
                                // non-null.
                                PassportManager.getInstance().setToken(result.value);
                                if (getActivity() != null) {
                                    dialogHelper.dismissWaiting();
                                    DisplayUtils.hideKeyboard(getActivity());
                                    requestUserInfo(getActivity());
                                }
                            }
                        }, new NetErrorListener() {
                            @Override
                            public void onErrorResponse(NetError error) {
                                // The dialog is dismissed in every case, but the tip is shown only
                                // while the fragment is attached.
                                dialogHelper.dismissWaiting();
                                if (getActivity() != null) {
                                    errorTip.showTip(error.getErrorCode().getErrorInfo());
                                }
                            }
                        });
                break;
            case R.id.clear_phone_btn:
                phoneInput.setText("");
                break;
            case R.id.clear_password_btn:
                passwordInput.setText("");
                break;
            case R.id.input_container:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping outside the fields hides the keyboard; both fields are passed because
                // either one may hold focus.
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                break;
        }

    }

    /**
     * 请求用户信息
     *
     * @param activity current activity
     */
    void requestUserInfo(final Activity activity) {
        // Reuses loginRequest so onDestroyView can cancel this request as well.
        loginRequest = NetRequestHelper.request(activity, AppUserInfo$Input.buildInput(),
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object result) {
                        handleUserInfo((AppUserInfo) result);
                    }

                    void handleUserInfo(AppUserInfo userInfo) {
                        dialogHelper.dismissWaiting();
                        // A non-null user info completes the login; a null one logs the user out
                        // again and shows the failure text and tip.
                        if (userInfo != null) {
                            LoginManager.getInstance().updateUserInfo(userInfo);
                            LoginManager.onLoginStateChanged(true);
                            // A non-empty isNew value is opened as a URL in a web page with the
                            // nav and status flags set to 1, and the host activity is finished;
                            // otherwise the host's loginCallback reports success.
                            if (!TextUtils.isEmpty(userInfo.isNew)) {
                                Intent intent = new LiveCacheWebIntentBuilder(getContext())
                                        .setUrl(userInfo.getIsNew())
                                        .setHideNav(1)
                                        .setHideStatus(1)
                                        .getIntent();
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                ((UserPassportActivity) activity).loginCallback.onLoginResult(true);
                            }
                            ToastUtil.show("");
                            // After a successful login the first-login preference is reset to 0.
                            PreferenceStore.putInt(CommonPreference.KEY_IS_FIRST_HANDLE_LOGIN, 0);
                        } else {
                            LoginManager.getInstance().logout(true);
                            loginErrorText.setVisibility(View.VISIBLE);
                            errorTip.showTip("");
                        }

                    }

                }, new NetErrorListener() {

                    @Override
                    public void onErrorResponse(NetError error) {
                        // A failed user-info request undoes the login by logging out, even though
                        // the token from the login step was already stored.
                        LoginManager.getInstance().logout(true);
                        dialogHelper.dismissWaiting();
                        errorTip.showTip("");
                        StatManager.trackEvent("LOGIN_ERROR");
                    }
                });
    }

    /**
     * 发送统计并取消未完成的登录请求
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveStatHelper.sendStat("", UserPassportActivity.statPage,
                "", "", pagePath, new String[]{});
        // Cancels whichever login or user-info request is still pending, so its callbacks do not
        // act on a destroyed view.
        if (loginRequest != null) {
            loginRequest.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            // Only a result carrying CHANGE_PHONE is used; the password extra is read next to it
            // and is null if absent.
            if (data != null && data.hasExtra("CHANGE_PHONE")) {
                String phone = data.getStringExtra("CHANGE_PHONE");
                String password = data.getStringExtra("CHANGE_PASSWORD");
                fillCredentials(phone, password);
            }
        }
    }

    /**
     * 填写已经修改的帐号密码，并直接登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    public void fillCredentials(String phone, String password) {
        // setText runs the text watchers, which format the phone with spaces and update the login
        // button. performClick then sends both values through the login branch of onClick, which
        // strips the spaces again.
        phoneInput.setText(phone);
        passwordInput.setText(password);
        loginButton.performClick();
    }
}
