/*
 * Launch screen that routes the user onward. A launcher tap on a task that is already running only
 * brings the task to front. If the user is logged in, their info is refreshed first. The result
 * then decides the next screen: a live page URL from the server, the index screen, or the login
 * screen. This activity finishes once it has routed, so Back does not return to it.
 */
package com.baidu.homework.activity.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.diagnostics.DnsChecker;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.login.RefreshResultCallback;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

@Route(path = "/app/index/home")
public class InitActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, InitActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Logs cold-boot time once; resetting to -1 makes later focus changes skip it.
        if (BaseApplication.mColdBootStartTime > 0) {
            LiveStatLogger.logColdBoot(BaseApplication.mColdBootStartTime);
            BaseApplication.mColdBootStartTime = -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DnsChecker.startCheck();
        // The decor background is cleared before the layout is set, so only the layout's own
        // background is drawn.
        getWindow().getDecorView().setBackground(null);
        setContentView(R.layout.activity_init);
        setSwapBackEnabled(false);
        // A launcher tap on an already running task only brings it to front
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory("android.intent.category.LAUNCHER") && action != null && action.equals("android.intent.action.MAIN")) {
                finish();
                return;
            }
        }
        StatManager.trackEvent("LIVE_InitActivity");
        startLoginCheck();
    }

    private void startLoginCheck() {
        checkLogin();
    }

    /**
     * Chooses index or login from the current login state, then fades out and finishes this
     * screen.
     */
    final void navigateNext() {
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(IndexActivity.createIntent(this));
        } else {
            // Tags the login screen as opened from app start.
            UserPassportActivity.loginSource = "1";
            startActivity(UserPassportActivity.createSkipIntent(this, true));
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void checkLogin() {
        // Sets the inherited alive flag before the asynchronous refresh starts.
        this.alive = true;
        if (LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().refreshUserInfo(new RefreshResultCallback() {
                @Override
                public void onRefreshResult(boolean isSuccess, String showLiveId) {
                    // A failed refresh clears the stored token before navigateNext checks login
                    // state again.
                    if (!isSuccess) {
                        PassportManager.getInstance().setToken("");
                        navigateNext();
                    } else if (TextUtils.isEmpty(showLiveId)) {
                        navigateNext();
                    } else {
                        // A non-empty showLiveId is used as a URL and opened full-screen with nav
                        // and status bars hidden, skipping the index screen.
                        startActivity(new LiveCacheWebIntentBuilder(InitActivity.this).setUrl(showLiveId).setHideNav(1).setHideStatus(1).getIntent());
                        finish();
                    }
                }
            }, false);
        } else {
            navigateNext();
        }
    }

    @Override
    public boolean supportsTransparentStatusBar() {
        return false;
    }
}
