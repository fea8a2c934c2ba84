package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;

import com.baidu.homework.livecommon.LiveCommon;

/**
 * The running app as the shared code sees it: the Application, its version and channel, the
 * activity on top and the login state.
 */
public class AppContext {

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }

    public static Activity getTopActivity() {
        return BaseApplication.getTopActivity();
    }

    public static int getVersionCode() {
        return BaseApplication.getVersionCode();
    }

    public static String getVersionName() {
        return BaseApplication.getVersionName();
    }

    public static String getChannel() {
        return BaseApplication.getChannel();
    }

    /**
     * The app's package name.
     */
    public static String getPageName() {
        return getApplication().getPackageName();
    }

    public static boolean isAppInForeground() {
        return BaseApplication.isAppInForground();
    }

    public static boolean isLogin() {
        return LiveCommon.getInstance().isLogin();
    }

    public static String getUid() {
        return LiveCommon.getInstance().getUserId();
    }
}
