/*
 * Hosts the live classroom screen. onCreate sets up a fullscreen, always-on window and reads
 * LiveRoomParams from the Intent. It copies room init values into the static MediaConfig,
 * initialises shared singletons, then creates and starts LivePresenter. Key, network, permission,
 * activity-result and lifecycle events go to the presenter when it exists. Recording runs from
 * each onResume to the next onPause. onDestroy releases the dispatchers and announces that the
 * room closed.
 */
package com.telvonia.flip.lib;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.eventbus.core.event.LiveRoomClosedEvent;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.eventbus.events.payloads.LoginStatusEvent;
import com.telvonia.flip.lib.dispatch.CallbackDispatcher;
import com.telvonia.flip.lib.lcs.MessageDispather;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.record.LivingRecordHelper;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.cache.WebCacheManager;

public class LiveActivity extends LiveBaseActivity {

    private LivePresenter presenter;
    private LiveRoomParams liveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复系统保存的fragment状态
        if (savedInstanceState != null) {
            // This must happen before super.onCreate, which is where saved fragments would be
            // recreated.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        logDeviceInfo();

        setupWindow();

        setContentLayoutWithTitle(R.layout.hx_live_activity_layout, true);

        initRoomAndPresenter();

        hideTitleBar();
        // Registered for loginStatusChanged and unregistered in onDestroy.
        EventBus.register(this);

        // Guards the stat event in case fromIntent gave no params.
        if (liveInfo != null) {
            StatManager.sendEventParams("HX_N16_0_1", "courseID", "" + liveInfo.roomInit.courseId, "liveId", "" + liveInfo.liveId);
        }
        LiveLogger.logDebug("LiveActivity onCreate : vc:" + AppContext.getVersionCode() + " vcname:" + AppContext.getVersionName());
    }

    private void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Passing the same value as flag and mask sets only that bit and leaves other window flags
        // alone.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFormat(PixelFormat.RGB_565);

        //listen NetWork Change
        enableNetChangeListener();

        //listen home key and screen power
        enableHomeKeyListener();
        enableScreenListener();

        // Marks recording as in effect; the actual start and stop happen in onResume and onPause.
        LivingRecordHelper.getInstance().setEffective(true);
    }

    private void initRoomAndPresenter() {
        // liveInfo must be set before initLiveConstants, which reads it.
        liveInfo = LiveRoomParams.fromIntent(getIntent());
        //init livingcontants
        initLiveConstants();
        WebCacheManager.getInstance().init();
        CallbackDispatcher.getInstance().init();

        // Dispatcher setup comes before the presenter is built, so the presenter starts with the
        // dispatcher ready.
        MessageDispather.getInstance().initMediaSequenceManager();
        MessageDispather.getInstance().setPresenter(pluginHelper);
        // A failure while building or starting the presenter is only logged and can leave
        // presenter null, so every forward below checks it.
        try {
            presenter = new LivePresenter(this, liveInfo);
            presenter.onStart();
        } catch (Throwable t) {
            LiveLogger.logError("LiveActivity onCreate Throwable ", t);
        }
    }

    private void initLiveConstants() {
        // 这些信息大部分是用于视频播放的
        try {
            if (liveInfo != null && liveInfo.roomInit != null) {
                // coursewareUrl changes only when routerCon and app both exist. Otherwise the
                // static field keeps whatever value it held before.
                if (liveInfo.roomInit.routerCon != null && liveInfo.roomInit.routerCon.app != null) {
                    MediaConfig.coursewareUrl = liveInfo.roomInit.routerCon.app.classPet;
                }
                MediaConfig.liveId = liveInfo.liveId;
                MediaConfig.curGroupNum = liveInfo.roomInit.curGroupNum;
                // Integer division drops the remainder, for example 1,700,000,123,456 ms becomes
                // 1,700,000,123 s.
                MediaConfig.enterTimeSeconds = TimeUtils.getCurrentTimeMillis() / 1000L; // 单位:秒
                MediaConfig.subChannelKey = liveInfo.roomInit.subChannelKey;
                MediaConfig.channelKey = liveInfo.roomInit.channelKey;
                MediaConfig.appSign = liveInfo.roomInit.appSign;
                MediaConfig.appId = liveInfo.roomInit.appId;
                MediaConfig.allTime = liveInfo.roomInit.allTime;
                MediaConfig.courseId = liveInfo.roomInit.courseId;
                MediaConfig.picPackRate = liveInfo.roomInit.picPackRate;
                MediaConfig.cMRTime = liveInfo.roomInit.cMRTime;
            }
        } catch (Exception e) {
            // Fields assigned before the exception keep their new values; the rest keep their old
            // ones.
            LiveLogger.logInfo("initLiveContants:" + e.toString());
        }
    }

    private void logDeviceInfo() {
        LiveLogger.logDebug("LiveActivity  : onCreate versionName=" + LiveCommon.getAppVersionName());
        LiveLogger.logDebug("LiveActivity  : onCreate device=" + Build.MODEL);
        LiveLogger.logDebug("LiveActivity  : onCreate screenSize width=" + DisplayUtils.getScreenWidth());
        LiveLogger.logDebug("LiveActivity  : onCreate screenSize height=" + DisplayUtils.getScreenHeight());
        LiveLogger.logDebug("LiveActivity  : onCreate density= " + DisplayUtils.getDensity());
        LiveLogger.logDebug("LiveActivity  : onCreate zbkvc=59");
    }

    public LiveRoomParams getRoomParams() {
        return liveInfo;
    }

    @Override
    public void onHomeKeyEvent() {
        LiveLogger.logDebug("LiveActivity onHomeKeyEnent ");
        if (presenter != null) {
            presenter.onHomeKey();
        }
    }

    @Override
    public void onScreenEvent(boolean isOn) {
        LiveLogger.logDebug("LiveActivity screenEvent isOn " + isOn);
    }

    @Override
    public void onLongHomeKeyEvent() {
        LiveLogger.logDebug("LiveActivity onLongHomeKeyEvent ");
        if (presenter != null) {
            presenter.onLongHomeKey();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LiveLogger.logDebug("LiveActivity onKeyDown keyCode [" + keyCode + "]");
        boolean hasConsume = false;
        if (presenter != null) {
            hasConsume = presenter.onKeyDown(keyCode, event);
        }
        // If the presenter consumes the key, default handling such as back finishing the screen is
        // skipped.
        if (hasConsume) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LiveLogger.logDebug("LiveActivity onActivityResult requestCode [" + requestCode + "] resultCode [" + resultCode + "]");
        if (presenter != null) {
            // The presenter sees the result before the base class does.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNetChange() {
        LiveLogger.logDebug("LiveActivity onNetChange ");
        if (presenter != null) {
            presenter.onNetChange();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Here the base class runs first, then the presenter.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (presenter != null) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returning false turns off swipe-back for this screen.
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public LivePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        LiveLogger.logDebug("LiveActivity onResume ");
        super.onResume();
        // Each foreground span is recorded separately under the same liveId and stopped in
        // onPause.
        LivingRecordHelper.getInstance().startRecord(liveInfo.liveId);
        // Asks the dispatcher to check its connection every time the screen returns to the
        // foreground.
        MessageDispather.getInstance().checkConnect();
    }

    @Override
    protected void onPause() {
        LiveLogger.logDebug("LiveActivity onPause ");
        super.onPause();
        LivingRecordHelper.getInstance().stopRecord();
    }

    @Override
    protected void onStop() {
        LiveLogger.logDebug("LiveActivity onStop ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LiveLogger.logDebug("LiveActivity onDestroy ");
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // The singletons set up in initRoomAndPresenter are released only after the presenter has
        // been torn down.
        MessageDispather.getInstance().release();
        CallbackDispatcher.getInstance().release();
        // The closed event is posted before unregistering, and a few lines earlier the presenter
        // has already been destroyed.
        EventBus.post(new LiveRoomClosedEvent());
        EventBus.unregisterIfRegistered(this);
    }

    @Override
    public void finish() {
        super.finish();
        LiveLogger.logDebug("LiveActivity finish ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginStatusEvent event) {
        // Any login status change makes the presenter pull the image again.
        if (presenter != null) {
            presenter.pullImage();
        }
    }
}
