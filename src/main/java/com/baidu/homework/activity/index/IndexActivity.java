/*
 * Home screen with three tabs (course, find and user fragments) held in a tab host whose
 * indicators are hidden. The tab comes from an INPUT_TAB_INDEX extra or, for VIEW intents without
 * it, a URL tab parameter. onCreate builds the tabs, starts app-info, push, shortcut, location and
 * LCS setup, and checks for a force-login request. Each onResume refreshes message counts, checks
 * for a forced update and requests boot config, whose response sets page URLs and reloads tabs 0
 * and 1. Back goes first to the current tab's fragment and then needs a second press within 2000
 * ms to exit.
 */
package com.baidu.homework.activity.index;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.math.BigInteger;

import com.baidu.homework.R;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.message.MessageManager;
import com.baidu.homework.activity.user.UserFragment;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Bootconfig$Input;
import com.baidu.homework.common.net.model.v1.Bootconfig;
import com.baidu.homework.common.net.model.v1.CheckAppInfo$Input;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.task.PriorityTask;
import com.baidu.homework.common.task.TaskExecutor;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.DialogUtils;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.LocationHelper;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.eventbus.events.payloads.LoginStatusEvent;
import com.baidu.homework.eventbus.events.payloads.PartialRefreshEvent;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.OsTypeUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.telvonia.flip.common.ActivityTracker;
import com.telvonia.flip.common.FlipUrls;
import com.telvonia.flip.common.push.umeng.UmengPushUtil;
import com.telvonia.flip.page.BackPressHandler;
import com.telvonia.flip.page.FlippedCourseFragment;
import com.telvonia.flip.page.FlippedFindFragment;
import com.telvonia.flip.page.FlippedWebBaseFragment;
import com.telvonia.flip.tinker.TinkerConfig;

public class IndexActivity extends LiveBaseActivity {

    /**
     * Set before super.onCreate and cleared in onDestroy; it is static, so all instances share one
     * flag.
     */
    public static boolean isRunning = false;
    /**
     * Index last passed to selectTab, used to find the current tab's fragment for activity results
     * and back presses; static, so shared by all instances.
     */
    public static int currentTab = 0;

    private DialogHelper dialogHelper = new DialogHelper();
    private DisplayUtils displayUtils = new DisplayUtils(); // 快捷方式
    /**
     * Set by the first back press and cleared 2000 ms later by ResetBackPressRunnable.
     */
    boolean backPressedOnce = false; // 再点击一次退出
    /**
     * False only while onCreate makes its initial selection.
     */
    boolean tabSelectionEnabled = true;

    /**
     * Tab管理
     */
    ModifiedFragmentTabHost tabHost;
    private IndexTabHelper tabHelper;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        // The extra is read by onCreate, or by onNewIntent when an existing instance receives the
        // intent.
        intent.putExtra("INPUT_TAB_INDEX", 0); // 默认打开首页
        // CLEAR_TOP removes activities stacked above an existing instance of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * 带登陆参数的Intent
     */
    public static Intent createForceLoginIntent(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("INPUT_TAB_INDEX", 0); // 默认打开首页
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // handleForceLogin reads this flag and swaps this screen for the passport screen.
        intent.putExtra("INPUT_FORCE_LOGIN", true);
        return intent;
    }

    public static Intent createNewTaskIntent(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("INPUT_TAB_INDEX", 1);
        // NEW_TASK allows starting from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createFindIntent(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INPUT_TAB_INDEX", 1);
        return intent;
    }

    /**
     * Tab 2 is the user tab in the order set in onCreate.
     */
    public static Intent createThirdIntent(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INPUT_TAB_INDEX", 2);
        return intent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }
    }

    /**
     * Fragment lookups by this tag rely on the tab host adding each tab's fragment under its tab
     * tag; e.g. index 2 gives TAB_2.
     */
    static String tabTag(int i) {
        return "TAB_" + i;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 选中指定Tab
        if (intent.hasExtra("INPUT_TAB_INDEX")) {
            // -1 covers a missing or non-int extra and means the tab is left unchanged.
            int tabIndex = intent.getIntExtra("INPUT_TAB_INDEX", -1);
            if (tabIndex != -1) {
                selectTab(tabIndex);
            }
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData(); // 根据url的tab参数判定展示哪个Tab
            if (uri != null) {
                String tabIdString = uri.getQueryParameter("tab");
                if (!TextUtils.isEmpty(tabIdString) && TextUtils.isDigitsOnly(tabIdString)) {
                    // The digits-only value is taken modulo 3 with BigInteger, so a number of any
                    // length maps onto a tab; e.g. tab=7 selects 1 and tab=99999999999999999999
                    // selects 0. A leading sign fails isDigitsOnly, so that value is ignored.
                    selectTab(new BigInteger(tabIdString).mod(BigInteger.valueOf(3)).intValue());
                }
            }
        }
        // Checked for every new intent, including ones that also select a tab.
        handleForceLogin(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the base class sets up.
        isRunning = true;
        super.onCreate(savedInstanceState);
        setContentLayoutWithTitle(R.layout.activity_index, true);

        StatManager.sendEventParams("HOME_PAGE",
                "type", String.valueOf(OsTypeUtil.getOsType().ordinal()),
                "os_manufacturer", Build.MANUFACTURER,
                "os_model", Build.MODEL,
                "os_display", Build.DISPLAY,
                "push_type", "1");

        setSwapBackEnabled(false);

        // 导航条
        tabHost = (ModifiedFragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab fragments are placed inside the content_layout container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.content_layout);

        // This order fixes the indices: 0 course, 1 find, 2 user. tabTag lookups, selectTab
        // tracking and the three-iteration loops below all depend on it.
        Class[] cs = new Class[]{FlippedCourseFragment.class, FlippedFindFragment.class,UserFragment.class};

        for (int i = 0; i < cs.length; i++) {
            String tag = tabTag(i);
            // An empty, hidden indicator means the host draws no visible tab buttons, so tabs are
            // changed from code such as selectTab.
            View tabIndicator = new View(this);
            tabIndicator.setVisibility(View.GONE);
            tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tabIndicator), cs[i], null);
        }

        tabHelper = new IndexTabHelper(this);

        // 创建后，选中指定Tab
        Intent intent = getIntent();
        if (intent.hasExtra("INPUT_TAB_INDEX")) {
            int tabIndex = intent.getIntExtra("INPUT_TAB_INDEX", -1);
            if (tabIndex != -1) {
                tabSelectionEnabled = false;
                selectTab(tabIndex);
                tabSelectionEnabled = true;
            }
        }

        // 版本更新等
        try {
            // The app-info request and push registration share one try, so an exception in the
            // first skips registration; any exception is swallowed so onCreate continues.
            requestAppInfo();
            // 注册
            UmengPushUtil.registerDevice(false);
        } catch (Exception e) {
            // 忽略异常，避免影响主程序
        }

        // 添加快捷方式
        addShortcutOnce();

        LocationHelper.requestLocation(null, true);

        TaskExecutor.execute(new LcsInitTask(this));

        if (!NetworkUtils.isNetworkConnected()) {
            // The toast only warns; setup continues without a network.
            DialogHelper.showToastResource(this, R.string.unvalid_network, false);
        }

        // 补丁版本上报
        if (TinkerConfig.enableRollback) {
            StatManager.sendEventParams("LIVE_HOTFIX_APPLY_SUCCESS", "patchVersion",
                    PreferenceStore.getString(CommonPreference.KEY_HOTFIX_PATCH_NAME));
        }

        // Runs after all the setup above, so a force-login launch still starts these requests
        // before finishing.
        handleForceLogin(intent);
        // Paired with unregisterIfRegistered in onDestroy.
        EventBus.register(this);
    }

    /**
     * 登陆
     */
    private void handleForceLogin(Intent getIntent) {
        // A missing or false flag does nothing; a true one starts the passport screen and finishes
        // this one.
        if (getIntent.hasExtra("INPUT_FORCE_LOGIN")
                && getIntent.getBooleanExtra("INPUT_FORCE_LOGIN", false)) {
            Intent intent = UserPassportActivity.createSkipIntent(IndexActivity.this, true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shown tab's page started the action, so its web view gets the result.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabTag(currentTab));
        if (fragment instanceof FlippedWebBaseFragment) {
            dispatchWebActivityResult(((FlippedWebBaseFragment) fragment).webView, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 添加快捷方式
     */
    private void addShortcutOnce() {
        // The flag is written right after the attempt, so later launches skip this whether or not
        // the shortcut appeared.
        if (!PreferenceStore.getBoolean(IndexPreference.IS_ADD_SHORTCUT)) {
            DisplayUtils.addShortcut(getBaseContext(), getString(R.string.app_name), InitActivity.class);
            PreferenceStore.putBoolean(IndexPreference.IS_ADD_SHORTCUT, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
        EventBus.unregisterIfRegistered(this);
    }

    /**
     * Runs on every return to this screen, so message counts, the forced-update check and boot
     * config are all refreshed each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);

        // 统计新消息
        MessageManager.refreshAllCounts();

        // 检查强制升级状态
        if (PreferenceStore.getBoolean(CommonPreference.FORCE_UPDATE)) {
            DialogUtils.showUpdateDialog(this, true, false);
        }

        // 请求boot
        requestBootConfig();
    }

    public int getCurrentTab() {
        // Reads the tab host's own index rather than the static currentTab.
        return tabHost.getCurrentTab();
    }

    public void selectTab(int tabIndex) {
        // tabHost is null until onCreate finds it; calls before then do nothing and leave
        // currentTab unchanged.
        if (tabHost != null) {
            tabHost.setCurrentTab(tabIndex);
            currentTab = tabIndex;
            // Indices outside 0 to 2 still reach the host but send no tracking event.
            switch (tabIndex){
                case 0:
                    StatManager.trackEvent("HX_N1_1_2");
                    break;
                case 1:
                    StatManager.trackEvent("HX_N1_2_2");
                    break;
                case 2:
                    StatManager.trackEvent("HX_N1_3_2");
                    break;
            }
        }
    }


    /**
     * 查询app更新信息及gradeid
     */
    private void requestAppInfo() {
        CheckAppInfo$Input input = CheckAppInfo$Input.buildInput(LoginManager.getInstance().getGradeId());
        // Only a response listener is passed; no error listener is given here.
        NetRequestHelper.request(getApplicationContext(), input, new CheckAppInfoCallback(this), null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The current tab's fragment gets the first chance, and otherwise the double-press
                // logic runs. Back is consumed in both cases, so super never sees it.
                if (dispatchBackToFragment()) {
                    return true;
                }
                handleBackPress();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public boolean dispatchBackToFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabTag(currentTab));
        // False when no fragment has the current tag or the fragment is not a BackPressHandler.
        return fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBackPressed();
    }

    public void handleBackPress() {
        // The first press shows a toast and posts a reset 2000 ms later; a press before the reset
        // finishes the activity and trims directories. With no tabHost nothing resets the flag, so
        // the next press exits.
        if (!backPressedOnce) {
            backPressedOnce = true;
            DialogHelper.showToastWithFlag(this, getString(R.string.confirm_again), false);
            if (tabHost != null) {
                tabHost.postDelayed(new ResetBackPressRunnable(this), 2000L);
            }
        } else {
            finish();
            DirectoryManager.trimAllDirectories();
        }
    }

    private void requestBootConfig() {
        // BootConfigListener applies the result; BootConfigErrorListener only logs failures.
        NetRequestHelper.request(this, Bootconfig$Input.buildInput(), new BootConfigListener(this),
                new BootConfigErrorListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginStatusEvent event) {
        // Only a true flag reloads anything: web tabs reload their page and the user tab redraws
        // its user info. An exception ends the loop early and is ignored.
        if (event.getFlag()) {
            try {
                for (int i = 0; i < 3; i++) {
                    Fragment fg = tabHelper.getFragment(i);
                    if (fg instanceof FlippedWebBaseFragment) {
                        ((FlippedWebBaseFragment) fg).reloadPage();
                    } else if (fg instanceof UserFragment) {
                        ((UserFragment) fg).showUserInfo();
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void partialRefreshWebData(PartialRefreshEvent event) {
        try {
            // Only web-based tabs refetch live data; the user tab is left alone.
            for (int i = 0; i < 3; i++) {
                Fragment fg = tabHelper.getFragment(i);
                if (fg instanceof FlippedWebBaseFragment) {
                    ((FlippedWebBaseFragment) fg).fetchLivingData();
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Task that fires the router's LCS init function when the executor runs it.
     */
    static class LcsInitTask extends PriorityTask {
        final IndexActivity activity;

        LcsInitTask(IndexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void execute() {

            FunctionRouter.performAction(Function.LCS_INIT);

        }
    }

    /**
     * Posted after the first back press; clearing the flag means the next press warns again
     * instead of exiting.
     */
    static class ResetBackPressRunnable implements Runnable {
        final IndexActivity activity;

        ResetBackPressRunnable(IndexActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.backPressedOnce = false;
        }
    }

    static class BootConfigListener extends NetResponseListener {
        final IndexActivity activity;

        BootConfigListener(IndexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            applyBootConfig((Bootconfig) response);
        }

        public void applyBootConfig(Bootconfig bootConfig) {
            // A null response changes nothing.
            if (bootConfig != null) {
                FlipUrls.setFindPage(bootConfig.findPage);
                FlipUrls.setPracticePage(bootConfig.practicePage);
                FlipUrls.setPersonal(bootConfig.personal);
                FlipUrls.setVoiceType(bootConfig.voiceType);
                // Reloads tabs 0 and 1 after the URLs are set, skipping either whose fragment does
                // not exist yet; the user tab is not reloaded.
                FlippedWebBaseFragment courseFragment = ((FlippedWebBaseFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(IndexActivity.tabTag(0)));
                if (null != courseFragment) {
                    courseFragment.reloadPage();
                }
                FlippedWebBaseFragment findFragment = ((FlippedWebBaseFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(IndexActivity.tabTag(1)));
                if (null != findFragment) {
                    findFragment.reloadPage();
                }
            }
        }
    }

    static class BootConfigErrorListener extends NetErrorListener {
        final IndexActivity activity;

        BootConfigErrorListener(IndexActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(NetError error) {
            // Failures are only logged; the next onResume requests boot config again.
            LiveLogger.log("updateConfig e: " + Log.getStackTraceString(error));
        }
    }
}
