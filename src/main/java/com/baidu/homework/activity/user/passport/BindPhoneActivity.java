/*
 * Phone-binding screen built on BaseModifyActivity: the user enters a phone number, requests an
 * SMS code, sets a password and submits. Submission chains requests. Bindlogin returns a token,
 * then UserRegister runs if needRegister is set, then Userbzbind binds the account, and a
 * LoginManager refresh closes the screen. needRegister is the state these steps share: the
 * send-code response writes it, and the bind-login response can force it true. Each failing step
 * dismisses the waiting dialog and shows a toast, and a failed send-code request resets the
 * countdown through handleError.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.login.RefreshResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Bindlogin;
import com.baidu.homework.common.net.model.v1.Bindlogin$Input;
import com.baidu.homework.common.net.model.v1.Sessionmagictoken;
import com.baidu.homework.common.net.model.v1.Sessionmagictoken$Input;
import com.baidu.homework.common.net.model.v1.UserRegister;
import com.baidu.homework.common.net.model.v1.UserRegister$Input;
import com.baidu.homework.common.net.model.v1.Userbzbind;
import com.baidu.homework.common.net.model.v1.Userbzbind$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.sapi2.social.config.Sex;

public class BindPhoneActivity extends BaseModifyActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, BindPhoneActivity.class);
    }

    /**
     * super.initViews runs first so submitView and passwordEdit are already looked up. An optional
     * "tip" extra replaces the title text.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setRightText(R.string.passport_bind_phone);
        findViewById(R.id.text_modify_title).setVisibility(View.VISIBLE);
        findViewById(R.id.forget_password_text).setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            String tip = extras.getString("tip");
            if (tip != null) {
                ((TextView) findViewById(R.id.text_modify_title)).setText(tip);
            }
        }
        TextView titleView = (TextView) submitView.findViewById(R.id.btn_text);
        titleView.setText(R.string.passport_bind_phone_confirm);
        passwordEdit.setHint(R.string.passport_bind_phone_new_password);
    }

    /**
     * Read by finishBind to choose between registering first and binding directly. It starts
     * false.
     */
    boolean needRegister = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatManager.trackEvent("BIND_PHONE_PAGE_SHOW");
    }

    @Override
    public void onSubmit() {
        // Passwords shorter than six characters stop here before any request; a 5-character entry
        // only shows the too-short toast.
        String password = passwordEdit.getText().toString();
        if (password == null || password.length() < 6) {
            DialogHelper.showToastResource(this, R.string.pass_too_short_tip, false);
            return;
        }

        final String phone = phoneEdit.getText().toString();
        // The password is passed through StringUtils.encode twice, and only that result goes into
        // the request.
        String cipherPassword = StringUtils.encode(StringUtils.encode(password));
        String code = codeEdit.getText().toString();
        // The dialog stays up across the whole request chain. It is dismissed only by an error
        // listener or by the final refresh callback.
        waitingDialog.showWaiting(this, "请稍候……");
        NetRequestHelper.request(this, Bindlogin$Input.buildInput(phone, cipherPassword, code),
                new BindLoginListener(this, phone), new BindLoginErrorListener(this));

        StatManager.trackEvent("BIND_PHONE_PAGE_CONFIRM_CLICK");

    }

    /**
     * The phone number and token are saved first, so both stay stored even if the register or bind
     * call fails later. BindAccountErrorListener then clears PassportManager.
     */
    void finishBind(final String phone, final String token) {
        PreferenceStore.putString(CommonPreference.KEY_PHONE_NUMBER, phone);
        PassportManager.getInstance().setToken(token);
        if(needRegister){
            NetRequestHelper.request(this, UserRegister$Input.buildInput(Sex.MALE, 11, 0),
                    new RegisterListener(this, token), new RegisterErrorListener(this));
        }else{
            bindAccount(token);
        }
    }

    /**
     * Last network step of submission. Its success response starts the user-info refresh that ends
     * the screen.
     */
    void bindAccount(String token) {
        NetRequestHelper.request(this, Userbzbind$Input.buildInput(), new BindAccountListener(this),
                new BindAccountErrorListener(this));
    }

    @Override
    public void onSendCode() {
        NetRequestHelper.request(this, Sessionmagictoken$Input.buildInput(phoneEdit.getText().toString()),
                new SendCodeListener(this), new SendCodeErrorListener(this));

    }

    static class BindLoginListener extends NetResponseListener<Bindlogin> {

        final BindPhoneActivity activity;
        final @SuppressWarnings("hiding")
        String phone;

        BindLoginListener(BindPhoneActivity activity, String phone)
        {
            super();
            this.activity = activity;
            this.phone = phone;
        }

        public void onResponse(Bindlogin data)
        {
            handleBindLogin(data);
        }

        /**
         * A loginType of "register" in any letter case forces needRegister true. Any other value
         * leaves the flag as the send-code response set it. zybuss is passed on as the token.
         */
        public void handleBindLogin(Bindlogin data)
        {
            String loginType = data.loginType;
            if(loginType != null && loginType.equalsIgnoreCase("register"))
                activity.needRegister = true;
            activity.finishBind(phone, data.zybuss);
        }
    }

    static class BindLoginErrorListener extends NetErrorListener {

        final BindPhoneActivity activity;

        BindLoginErrorListener(BindPhoneActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onErrorResponse(NetError error)
        {
            activity.waitingDialog.dismissWaiting();
            DialogHelper.showToastWithFlag(activity, error.getErrorCode().getErrorInfo(), false);
        }
    }

    static class RegisterListener extends NetResponseListener<UserRegister> {

        final BindPhoneActivity activity;
        final @SuppressWarnings("hiding")
        String token;

        RegisterListener(BindPhoneActivity activity, String token)
        {
            super();
            this.activity = activity;
            this.token = token;
        }

        public void onResponse(UserRegister data)
        {
            handleRegister(data);
        }

        /**
         * The register response body is not read. Any success moves on to binding with the saved
         * token.
         */
        public void handleRegister(UserRegister data)
        {
            activity.bindAccount(token);
        }
    }

    static class RegisterErrorListener extends NetErrorListener {

        final BindPhoneActivity activity;

        RegisterErrorListener(BindPhoneActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onErrorResponse(NetError error)
        {
            activity.waitingDialog.dismissWaiting();
            DialogHelper.showToastWithFlag(activity, activity.getString(R.string.passport_bind_failed), false);
        }
    }

    static class BindAccountListener extends NetResponseListener<Userbzbind> {

        final BindPhoneActivity activity;

        BindAccountListener(BindPhoneActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onResponse(Userbzbind data)
        {
            handleBzBind(data);
        }

        /**
         * Shows the success toast and sets result code 200 before the refresh completes, so that
         * result stands however the refresh ends.
         */
        public void handleBzBind(Userbzbind data)
        {
            DialogHelper.showToastResource(activity, R.string.passport_bind_success, false);
            activity.setResult(200);
            LoginManager.getInstance().refreshUserInfo(new UserInfoRefreshCallback(this));
        }
    }

    static class UserInfoRefreshCallback implements RefreshResultCallback {

        final BindAccountListener listener;

        UserInfoRefreshCallback(BindAccountListener listener)
        {
            this.listener = listener;
        }

        /**
         * A failed refresh resets the token to an empty string. In both outcomes the dialog is
         * dismissed and the activity finishes.
         */
        @Override
        public void onRefreshResult(boolean success, String why)
        {
            if(!success)
                PassportManager.getInstance().setToken("");
            listener.activity.waitingDialog.dismissWaiting();
            listener.activity.finish();
        }
    }

    static class BindAccountErrorListener extends NetErrorListener {

        final BindPhoneActivity activity;

        BindAccountErrorListener(BindPhoneActivity activity)
        {
            super();
            this.activity = activity;
        }

        /**
         * Besides the toast, PassportManager.clear(true) is called after a failed bind, following
         * finishBind's save of the token.
         */
        public void onErrorResponse(NetError error)
        {
            activity.waitingDialog.dismissWaiting();
            DialogHelper.showToastWithFlag(activity, error.getErrorCode().getErrorInfo(), false);
            PassportManager.getInstance().clear(true);
        }
    }

    static class SendCodeListener extends NetResponseListener<Sessionmagictoken> {

        final BindPhoneActivity activity;

        SendCodeListener(BindPhoneActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onResponse(Sessionmagictoken data)
        {
            handleMagicToken(data);
        }

        /**
         * isRegister 0 sets needRegister true and any other value sets it false. With 1, for
         * example, finishBind skips UserRegister unless the bind-login response says "register".
         */
        public void handleMagicToken(Sessionmagictoken data)
        {
            DialogHelper.showToastResource(activity, R.string.passport_send_verify_code_success, false);
            activity.needRegister = data.isRegister == 0;
        }
    }

    static class SendCodeErrorListener extends NetErrorListener {

        final BindPhoneActivity activity;

        SendCodeErrorListener(BindPhoneActivity activity)
        {
            super();
            this.activity = activity;
        }

        /**
         * Delegates to handleError, which stops the countdown and restores the get-code button so
         * another code can be requested.
         */
        public void onErrorResponse(NetError error)
        {
            activity.handleError(error);
        }
    }
}
