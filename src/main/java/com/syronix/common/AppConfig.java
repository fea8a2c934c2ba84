package com.syronix.common;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.activity.host.BridgeHolder;
import com.baidu.homework.base.AppContext;

/**
 * The shared web code's view of the host app, through the host's CommonBridge.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public static String getBaseUrl() {
        return BridgeHolder.getSharedBridge().getHostProvider().getHost();
    }

    public static Activity getActivity() {
        return BridgeHolder.getSharedBridge().getHostProvider().getTopActivity();
    }

    public static Context getContext() {
        return AppContext.getApplication();
    }

    /**
     * The signed-in user's id, 0 when nobody is signed in.
     */
    public long getUid() {
        UserProvider user = BridgeHolder.getSharedBridge().getUserProvider();
        return user.isLogin() ? user.getUid() : 0;
    }
}
