package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.web.WebActivity;

/**
 * Identity check before a phone-change appeal: the appeal page of the server checks the identity,
 * so this screen hands over to it.
 */
public class CheckIdentityActivity extends TitleActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CheckIdentityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(WebActivity.createIntent(this, ModifyPhoneIndexActivity.APPEAL_URL));
        finish();
    }
}
