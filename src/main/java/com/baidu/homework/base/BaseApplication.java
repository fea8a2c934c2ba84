/*
 * Records the wall-clock start in attachBaseContext, which runs before onCreate. onCreate then
 * publishes the instance for the static getters, starts tracking live activities and brings up the
 * database, network delegate, live module, login session, router and Tinker manager in that order.
 * The activity list keeps the most recently resumed live activity last, which is what
 * getTopActivity returns. getCuid, isReleased, getChannel and the package lookups read through the
 * stored instance, so they assume onCreate has already set it.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.LiveCommonFactory;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.tinker.TinkerManager;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's Application: keeps the process-wide state that the code reads statically (the
 * application, the activities alive, the cold-boot start time) and sets the app's parts going.
 */
public class BaseApplication extends Application {

    /**
     * Set in attachBaseContext, before onCreate, and handed to Tinker as the app's start time in
     * milliseconds.
     */
    public static long mColdBootStartTime;
    public static int startedActivityCount;

    private static BaseApplication application;
    /**
     * Static, so it outlives any one activity; an entry leaves only when onActivityDestroyed
     * removes it.
     */
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static Application getApplication() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mColdBootStartTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else runs, so the static getters have an instance from here on.
        application = this;
        com.baidu.android.db.core.DatabaseManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            // Remove-then-add keeps each activity in the list once and moves it to the end: with
            // [A, B], resuming A gives [B, A], so getTopActivity returns A.
            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity is the top one
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        TaskRunner.setDelegate(new AppNetworkDelegate());
        LiveCommon.getInstance().init(this, LiveCommonFactory.getInstance());
        // loads the stored login token
        LoginManager.getInstance().clearPassportSession(this);
        ARouter.init(this);
        // No Tinker loader (TinkerApplication) starts this app, so the load result it hands on says
        // that no patch was loaded.
        Intent tinkerResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(tinkerResult, ShareConstants.ERROR_LOAD_DISABLE);
        // ENABLE_ALL turns on every patch kind and false leaves load verification off. The two
        // times are the elapsed-realtime clock now and the cold-boot wall-clock start, and the
        // intent carries the disabled-load result built above.
        TinkerManager.install(new DefaultApplicationLike(this, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), mColdBootStartTime, tinkerResult));
    }

    public static Activity getTopActivity() {
        // Null when no activity is alive, for example before the first activity has been created.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static boolean isAppInForground() {
        return startedActivityCount > 0;
    }

    /**
     * The device id: made once and kept in the app's preferences.
     */
    public static String getCuid() {
        SharedPreferences sp = application.getSharedPreferences("cuid", Context.MODE_PRIVATE);
        String cuid = sp.getString("cuid", null);
        if (cuid == null) {
            // A random UUID with its hyphens dropped and its letters upper-cased, so 36 characters
            // become 32 hex digits. apply() updates the stored preferences at once, so later calls
            // read this same value back.
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString("cuid", cuid).apply();
        }
        return cuid;
    }

    public static boolean isReleased() {
        // Release means the debuggable bit is clear in the installed application info; a
        // debuggable build counts as QA or debug.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static boolean isQaOrDebug() {
        return !isReleased();
    }

    public static String getChannel() {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // The channel comes from the UMENG_CHANNEL meta-data entry; no meta-data, no entry or
            // a failed lookup all give an empty string.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // When the package info is unavailable, the version code is 0, just as the version name
        // above is empty.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
