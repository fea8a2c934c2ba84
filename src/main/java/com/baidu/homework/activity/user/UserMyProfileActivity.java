/*
 * Shows the logged-in user's profile in a layout that is built once in onCreate, where the QQ row
 * also gets its click handler. The four text rows are filled in onResume from LoginManager's
 * current user, so values edited on the QQ screen appear again on return.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;

/**
 * Personal profile: name, phone, school and QQ of the logged-in user; the QQ row opens UserQQActivity.
 */
public class UserMyProfileActivity extends TitleActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UserMyProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_my_profile);
        setTitleText(R.string.user_activity_profile_title);
        findViewById(R.id.profile_qq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UserQQActivity.createIntent(UserMyProfileActivity.this));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        // With no logged-in user the screen closes at once rather than showing empty rows.
        // onResume runs on every return, so a logout made elsewhere also closes it.
        if (userInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.profile_name)).setText(userInfo.uname);
        ((TextView) findViewById(R.id.profile_phone)).setText(userInfo.phone);
        ((TextView) findViewById(R.id.profile_school)).setText(userInfo.schoolName);
        ((TextView) findViewById(R.id.profile_qq)).setText(userInfo.qq);
    }
}
