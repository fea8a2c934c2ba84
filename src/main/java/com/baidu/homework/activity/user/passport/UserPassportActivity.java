/*
 * Runs the phone login flow as fragments swapped in one container. The phone-entry fragment is
 * added at start under "TAG_PHONE", and the password or verify-code fragment replaces it and
 * pushes a back-stack entry. currentState records the visible step (0 phone, 1 password, 2 code)
 * and drives the back and skip buttons, onBackPressed and saved state. onCreate may first try a
 * silent login with a token read from another app's content provider. Login results, skip and
 * activity results send the user on to the index, intro or a web page, and onDestroy resets the
 * static fields and the shared countdown.
 */
package com.baidu.homework.activity.user.passport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.android.common.security.RC4;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.init.IntroActivity;
import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.activity.user.passport.findpassword.FindPasswordPlaceholder;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.crypto.CipherUtils;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.login.LoginStateListener;
import com.baidu.homework.common.login.RefreshResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.SessionZybLogin;
import com.baidu.homework.common.net.model.v1.SessionZybLogin$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.common.utils.PackageUtils;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.OsTypeUtil;

import java.io.InputStream;

public class UserPassportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so a caller can set them before starting this activity. They are sent with
     * LiveStatHelper.record in onCreate and skipToIndex, and onDestroy clears them so the next
     * launch does not inherit them.
     */
    public static String statFrom = "";
    public static String statPage = "";
    public static String loginSource = "";
    /**
     * Read from KEY_IS_FIRST_HANDLE_LOGIN in onCreate. onDestroy writes 0 to that preference, so
     * any later launch reads 0.
     */
    public static int firstLoginState = 1;
    // 0为输入手机号码 1为输入密码 2为输入验证码
    private int currentState = 0;

    ImageButton backButton; // 退回上一个fragment按钮
    TextView skipButton;// 跳过按钮
    String activitiesName;// 页面入口地址
    //获取验证码记录的手机号，返回记录的手机号码
    private String phoneNumber;
    FragmentManager fragmentManager;
    boolean isInBackground;//判定Activity是否进入后台
    private boolean hasHomeworkApp; //手机中是否有作业app
    /**
     * Copied from KEY_IS_MANUAL_LOGIN in onCreate. loginWithProviderToken sets that preference to
     * true, so later launches skip the silent login while it stays true.
     */
    private boolean isManualLogin;
    /**
     * Set in onDestroy and checked before fragment transactions, so no fragment is pushed onto a
     * destroyed activity.
     */
    private boolean isDestroyed;
    /**
     * The root phone fragment. The back-stack listener re-reads it by tag because after recreation
     * the live instance can be a different object.
     */
    UserLoginFragment loginFragment;
    public static Intent createIntent(Context context) {
        return new Intent(context, UserPassportActivity.class);
    }

    /**
     * IS_EXIT changes what back does at the phone step: it opens IntroActivity's exit intent
     * instead of just finishing.
     */
    public static Intent createExitIntent(Context context) {
        Intent intent = new Intent(context, UserPassportActivity.class);
        intent.putExtra("IS_EXIT", true);
        return intent;
    }

    /**
     * ACTIVITIES_NAME is passed on to UserLoginFragment and UserPasswordFragment.
     */
    public static Intent createFromIntent(Context context, String activitiesName) {
        Intent intent = new Intent(context, UserPassportActivity.class);
        intent.putExtra("ACTIVITIES_NAME", activitiesName);
        return intent;
    }

    /**
     * 用途 : 是否可跳过登陆
     */
    public static Intent createSkipIntent(Context context, boolean showSkip) {
        Intent intent = new Intent(context, UserPassportActivity.class);
        intent.putExtra("SHOW_SKIP", showSkip);
        return intent;
    }

    /**
     * 创建login
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);

        // Only stored in the static field here.
        firstLoginState = PreferenceStore
                .getInt(CommonPreference.KEY_IS_FIRST_HANDLE_LOGIN);

        // requestWindowFeature has to run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_passport);
        findViewById(R.id.login_part).setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        skipButton = (TextView) findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(this);
        // Must run before the fragment is built, because it sets showSkip, which newInstance and
        // the back-stack listener read.
        normalizeLoginSource();
        LiveStatHelper.record("", statPage, "", "", statFrom, new String[] {});
        //获取后台启动activity的名字
        activitiesName = getIntent().getStringExtra("ACTIVITIES_NAME");
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // 生命周期监听Fragment返回栈状态,当已经处于根Fragment的时候,把返回按钮隐藏
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    backButton.setVisibility(View.GONE);
                    UserLoginFragment phoneLoginFragment = (UserLoginFragment) fragmentManager.findFragmentByTag("TAG_PHONE");
                    if (phoneLoginFragment != null) {
                        loginFragment = phoneLoginFragment;
                        loginFragment.setShowSkip(showSkip);
                        loginFragment.focusPhoneInput();
                    }
                }
            }
        });
        // Only on a fresh start. After recreation the FragmentManager restores its fragments, so
        // adding another would stack a duplicate "TAG_PHONE".
        if (savedInstanceState == null) {
            findViewById(R.id.btn_back).setOnClickListener(this);
            loginFragment = UserLoginFragment.newInstance(getIntent().getStringExtra("ACTIVITIES_NAME"), showSkip);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.login_contact_layout, loginFragment, "TAG_PHONE");
            transaction.commitAllowingStateLoss();
        } else {
            // Restores the step so the back button matches the fragment the FragmentManager brings
            // back.
            currentState = savedInstanceState.getInt("STATE_STATUS");
            //根据当前状态更新返回按钮的显示
            if (currentState == 0) {
                backButton.setVisibility(View.INVISIBLE);
            } else if (currentState == 1||currentState==2) {
                backButton.setVisibility(View.VISIBLE);
            }
        }

        /*
         * 已安装作业帮、未手动登录过、当前未登录且不是MIUI系统时，
         * 尝试使用作业帮的登录态自动登录
         * */
        hasHomeworkApp = PackageUtils.isAppInstalled(this, "com.baidu.homework");
        isManualLogin = PreferenceStore.getBoolean(IndexPreference.KEY_IS_MANUAL_LOGIN);
        // All four conditions must hold; for example, being logged in already or running on MIUI
        // skips the attempt.
        if (hasHomeworkApp && !isManualLogin && !LoginManager.getInstance().isLoggedIn() &&
                OsTypeUtil.getOsType() != OsTypeUtil.OsType.MIUI) {
            loginWithProviderToken();
        }
    }

    /**
     * Silent login. It decrypts a payload from a content provider and uses its second line as a
     * token for a SessionZybLogin request. On success it swaps in the returned zybuss and
     * refreshes user info, then opens a web page or IntroActivity. On a network error it clears
     * the token.
     */
    public void loginWithProviderToken(){
        /*
        * 从作业帮的ContentProvider取出duss，请求zybuss后刷新用户信息；
        * 请求失败时清空token
        * */
        String[] strInfos = null;
        // Checked again here because this method is public and does not rely on the onCreate
        // check.
        if (!isManualLogin&&!LoginManager.getInstance().isLoggedIn()) {
            Uri uri = Uri.parse("content://com.baidu.homework.provider/zybduss");
            try {
                // Any failure while reading or decoding is caught below and leaves strInfos null,
                // so no request is sent.
                InputStream inputStream = BaseApplication.getApplication().getContentResolver().openInputStream(uri);
                byte[] buffer = IoUtils.readBytes(inputStream);
                if(!BaseApplication.isReleased()) {
                    LiveLogger.debug("provider data = [" + new String(buffer) + "]");
                }
                // The key comes only from hashes of today's formatted date, so it changes each day
                // and the provider side has to build the same key. substring needs seed to be at
                // least 32 characters; a shorter seed throws and is caught.
                String seed1 = TimeUtils.formatDate(System.currentTimeMillis());
                String seed2 = TimeUtils.formatDate(System.currentTimeMillis());
                String seed = StringUtils.hash(seed1) + StringUtils.hash(seed2);
                final String key = seed + seed.substring(17, 32) + seed.substring(0, 16);

                RC4 rc4 = new RC4(key);
                String info = CipherUtils.decrypt(new String(buffer), rc4);
                // The decrypted text must be exactly three newline-separated parts and the third
                // must equal today's formatted date. Otherwise it is discarded, for example a
                // two-line payload or yesterday's date.
                strInfos = info.split("\n");
                if (strInfos.length != 3 || !strInfos[2].equals(TimeUtils.formatDate(System.currentTimeMillis()))) {
                    strInfos = null;
                }
                if(!BaseApplication.isReleased()) {
                    LiveLogger.debug("provider data = [" + info + "]");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (strInfos != null && !TextUtils.isEmpty(strInfos[1])) {
                // The provider token is stored before the request is built.
                PassportManager.getInstance().setToken(strInfos[1]);
                NetRequestHelper.request(this, SessionZybLogin$Input.buildInput(), new NetResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleLogin((SessionZybLogin) response);
                    }

                    private void handleLogin(SessionZybLogin result) {
                        // The token returned by the server replaces the provider token before the
                        // user info refresh.
                        PassportManager.getInstance().setToken(result.zybuss);
                        LoginManager.getInstance().refreshUserInfo(new RefreshResultCallback() {
                            @Override
                            public void onRefreshResult(boolean succ, final String wxp) {
                                // A successful refresh that returns a non-empty wxp opens that URL
                                // with navigation and status bar hidden. Any other outcome,
                                // including a failed refresh, opens IntroActivity. Both paths
                                // finish this activity.
                                if (succ && !TextUtils.isEmpty(wxp)) {
                                    startActivity(new LiveCacheWebIntentBuilder(UserPassportActivity.this).setUrl(wxp).setHideNav(1).setHideStatus(1).getIntent());
                                    UserPassportActivity.this.finish();
                                } else {
                                    startActivity(IntroActivity.createIntent(UserPassportActivity.this));
                                    UserPassportActivity.this.finish();
                                }
                            }
                        }, false);
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // On a network error the token is cleared and the user stays on the login
                        // screen.
                        PassportManager.getInstance().setToken("");
                    }
                });
            }
            // Written even when reading or the request failed, so the attempt is not repeated on
            // later launches.
            PreferenceStore.putBoolean(IndexPreference.KEY_IS_MANUAL_LOGIN, true);
        }
    }
    // 是否显示跳过按钮
    boolean showSkip;

    /**
     * Keeps loginSource only when it is "1" or "3" and empties any other value; for example "2"
     * becomes "". It also reads SHOW_SKIP into showSkip, defaulting to false.
     */
    private void normalizeLoginSource() {
        if (!loginSource.equals("1")) {
            statFrom = "" + statFrom;
            if (!loginSource.equals("3")) {
                loginSource = "";
            }
        }
        if (getIntent() != null) {
            showSkip = getIntent().getBooleanExtra("SHOW_SKIP", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isInBackground = true;
        // The phone number is saved only at the password step, the only step that stores it in
        // phoneNumber.
        outState.putInt("STATE_STATUS", currentState);
        if (currentState == 1) {
            outState.putString("STATE_PHONE", phoneNumber);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInBackground = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_skip:
                skipToIndex();
                break;
        }
    }

    public void skipToIndex() {
        // Only source "1" records the stat, sets the skip flag and opens the index. Any other
        // source just finishes and returns to the caller.
        if (loginSource.equals("1")) {
            LiveStatHelper.record("", statPage, "", "", statFrom, new String[]{});
            PreferenceStore.putBoolean(CommonPreference.IS_CLICK_SKIP_IN_LOGIN_PAGE, true);
            startActivity(IndexActivity.createIntent(this));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 305 it sets result 202, the same code a successful login sets. With showSkip
        // the index is opened and this activity stays open; otherwise it finishes.
        if (requestCode == 305) {
            setResult(202);
            if (showSkip) {
                startActivity(IndexActivity.createIntent(this));
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregisterIfRegistered(this);
        isDestroyed = true;
        loginSource = "";
        statPage = "";
        statFrom = "";
        // Drops pending ticks so the main-looper handler stops rescheduling itself after the
        // activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        // UserVerifyCodeFragment's static state outlives this activity, so it is cleared here.
        UserVerifyCodeFragment.lastPhoneNumber = "";
        PreferenceStore.putInt(CommonPreference.KEY_IS_FIRST_HANDLE_LOGIN,0);
    }

    /**
     * Always closes any waiting dialog first. Failure clears the token and keeps the user here;
     * success sets result 202, opens the index and finishes.
     */
    LoginStateListener loginCallback = new LoginStateListener() {

        @Override
        public void onLoginResult(boolean success) {
            if (getLoadingDialog().isWaitingShowing()) {
                getLoadingDialog().dismissWaiting();
            }
            if (!success) {
                // 登录失败
                PassportManager.getInstance().setToken("");
            } else {
                setResult(202);
                // 登录成功，进入首页
                startActivity(IndexActivity.createIntent(UserPassportActivity.this));
                finish();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserVerifyCodeFragment verifyCodeFragment =
                    (UserVerifyCodeFragment) fragmentManager.findFragmentByTag("TAG_VERIFY");
            UserVerifyCodeFragment.countDown--;
            if (UserVerifyCodeFragment.countDown <= 0) {
                UserVerifyCodeFragment.canResend = true;
            } else {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
            if (verifyCodeFragment != null) {
                verifyCodeFragment.updateCountDown();
            }

        }
    };

    public void showVerifyCodeFragment(String phoneNumber, int loginType) {
        // Ignored while finishing or destroyed. commitAllowingStateLoss lets a call after
        // onSaveInstanceState go through without throwing, though the change may not survive
        // recreation.
        if (!isFinishing() && !isDestroyed) {
            currentState = 2;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replacing with a back-stack entry lets back pop to the phone fragment, and that pop
            // fires the count-0 listener in onCreate.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.login_contact_layout,
                            UserVerifyCodeFragment.newInstance(phoneNumber, loginType), "TAG_VERIFY")
                    .addToBackStack("HISTORY_TAG_PHONE").commitAllowingStateLoss();

        }
    }

    public void showPasswordFragment(String phoneNumber) {
        if (!isFinishing() && !isDestroyed) {
            currentState = 1;
            // Kept so onSaveInstanceState can save it for this step.
            this.phoneNumber = phoneNumber;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.login_contact_layout,
                            UserPasswordFragment.newInstance(phoneNumber, activitiesName), "TAG_PASSWORD")
                    .addToBackStack("HISTORY_TAG_PHONE").commitAllowingStateLoss();
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        // The two hidden soft-input modes close the keyboard. Other modes refocus the phone input,
        // but only at the phone step.
        if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN ||
            params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            DisplayUtils.hideSoftInput(this);
        } else if (currentState == 0 && loginFragment != null) {
            loginFragment.focusPhoneInput();
        }
    }

    /*
     * 收到找回密码模块的事件后关闭页面
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindPasswordPlaceholder findPasswordPlaceholder) {
        // Delivered on the main thread, so finishing here is done on the UI thread.
        finish();
    }

    @Override
    public void onBackPressed() {
        boolean isExitLogin = getIntent().getBooleanExtra("IS_EXIT", false);
        // At the password or code step it resets to step 0, sets the skip and back buttons from
        // showSkip, and lets super pop the fragment back stack. At step 0 super is never called:
        // IS_EXIT opens the intro exit intent, otherwise the activity just finishes.
        if (currentState != 0) {
            currentState = 0;
            //输入密码回退到输入手机号码
            if (showSkip) {
                skipButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
            } else {
                skipButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
            }
            StatManager.trackEvent("USER_PASSPORT_BACK");
            super.onBackPressed();
        } else {
            if (isExitLogin) {
                startActivity(IntroActivity.createExitIntent(this));
            } else {
                finish();
            }
        }
    }
}
