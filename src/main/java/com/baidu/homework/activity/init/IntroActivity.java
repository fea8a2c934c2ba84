/*
 * Welcome screen that shows the logged-in user's name and round avatar, with one button that
 * enters the index screen. An intent built by createExitIntent carries a flag that makes the
 * activity finish at once, before any layout is set.
 */
package com.baidu.homework.activity.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.CircleTransformation;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.utils.StringUtils;

public class IntroActivity extends BaseActivity {
    public static Intent createIntent(Context outContext) {
        Intent intent = new Intent(outContext, IntroActivity.class);
        // Built for normal entry; the intent carries no extra, so onCreate goes on to show the
        // layout.
        intent.setFlags(67108864);
        return intent;
    }

    public static Intent createExitIntent(Context outContext) {
        Intent intent = new Intent(outContext, IntroActivity.class);
        intent.putExtra("extra_exit", true);
        // The exit extra makes onCreate finish immediately instead of showing the screen.
        intent.setFlags(268468224);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so intents without the extra show the normal screen.
        if (getIntent().getBooleanExtra("extra_exit", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_intro);
        initViews();
    }

    private void initViews() {
        // With no user info, the name and avatar views keep their layout defaults.
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ((TextView) findViewById(R.id.name)).setText(userInfo.uname);
        }
        if (userInfo != null) {
            ((RecyclingImageView) findViewById(R.id.avatar)).bind(StringUtils.getImageUrl(userInfo.avatar), R.drawable.intro_default_avatar, R.drawable.intro_default_avatar, new CircleTransformation());
        }
        // Entering opens the index screen, applies a custom transition and finishes this screen so
        // Back skips it.
        findViewById(R.id.btn_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IndexActivity.createIntent(IntroActivity.this));
                overridePendingTransition(17432576, 17432577);
                finish();
            }
        });
    }
}
