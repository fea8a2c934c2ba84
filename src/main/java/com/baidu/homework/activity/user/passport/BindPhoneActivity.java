package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequestHelper;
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

/**
 * Binds a phone number: sends a code, logs in with phone, password and code, registers if needed,
 * then binds the account.
 */
public class BindPhoneActivity extends BaseModifyActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, BindPhoneActivity.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRightText(2131231056);
        findViewById(R.id.text_modify_title).setVisibility(View.VISIBLE);
        findViewById(R.id.forget_password_text).setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        // Extras may be absent. An optional "tip" string replaces the title text.
        if (getIntent().getExtras() != null) {
            String tip = extras.getString("tip");
            if (tip != null) {
                ((TextView) findViewById(R.id.text_modify_title)).setText(tip);
            }
        }
        TextView titleView = (TextView) submitView.findViewById(R.id.btn_text);
        titleView.setText(2131231057);
        passwordEdit.setHint(2131231058);
    }

    /**
     * Set by the code request and again by the login response. It decides whether finishBind
     * registers before binding.
     */
    boolean needRegister = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatManager.trackEvent("BIND_PHONE_PAGE_SHOW");
    }

    @Override
    public void onSubmit() {
        String password = passwordEdit.getText().toString();
        // Passwords shorter than 6 characters are rejected before any request is made.
        if (password == null || password.length() < 6) {
            DialogHelper.showToastResource(this, 2131231048, false);
            return;
        }

        final String phone = phoneEdit.getText().toString();
        // Only the password passed twice through StringUtils.encode goes into the request.
        String cipherPassword = StringUtils.encode(StringUtils.encode(password));
        String code = codeEdit.getText().toString();
        // The waiting dialog is dismissed by the error handlers, or after the final user info
        // refresh.
        loadingDialog12.showWaiting(this, "请稍候……");
        NetRequestHelper.request(this, Bindlogin$Input.buildInput(phone, cipherPassword, code),
                new BindPhoneActivity$1(this, phone), new BindPhoneActivity$2(this));

        StatManager.trackEvent("BIND_PHONE_PAGE_CONFIRM_CLICK");

    }

    /**
     * Phone and token are stored first. The later steps only pass the token along.
     */
    void finishBind(final String phone, final String token) {
        PreferenceStore.putString(CommonPreference.KEY_PHONE_NUMBER, phone);
        PassportManager.getInstance().setToken(token);
        // Registers first when needed, then binds. Otherwise it binds straight away.
        if(needRegister){
            NetRequestHelper.request(this, UserRegister$Input.buildInput(Sex.MALE, 11, 0),
                    new BindPhoneActivity$3(this, token), new BindPhoneActivity$4(this));
        }else{
            bindAccount(token);
        }
    }

    /**
     * On success, user info is refreshed and the screen closes. On failure, the passport state is
     * cleared.
     */
    void bindAccount(String token) {
        NetRequestHelper.request(this, Userbzbind$Input.buildInput(), new BindPhoneActivity$5(this),
                new BindPhoneActivity$6(this));
    }

    @Override
    public void onSendCode() {
        // Requests a code for the typed phone. The response also sets needRegister.
        NetRequestHelper.request(this, Sessionmagictoken$Input.buildInput(phoneEdit.getText().toString()),
                new BindPhoneActivity$7(this), new BindPhoneActivity$8(this));

    }

}
