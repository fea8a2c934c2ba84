/*
 * Process-wide gateway between library code and the host app: init stores the Application and a
 * LiveComponents bundle once, and the other members forward to that bundle's navigator (user and
 * login) or environment (app and device values, parsing, string transforms). Most forwarders check
 * for null first and return a fixed fallback before init. onLoginStatusChanged fans a login change
 * out to one listener, a logout cleanup and the event bus.
 */
package com.baidu.homework.livecommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.eventbus.events.payloads.LoginStatusEvent;
import com.baidu.homework.livecommon.base.LiveComponents;
import com.baidu.homework.livecommon.base.LiveUser;
import com.baidu.homework.livecommon.util.PreferenceInitializer;

public class LiveCommon {

    /**
     * Static state shared by all callers; it is set together by the first successful init and
     * never reset.
     */
    private static Application application = null;

    private static boolean initialized = false;

    private static LiveComponents mainAppFun;

    /**
     * Eagerly created singleton; the instance field loginListener lives on it, while the component
     * state is static.
     */
    private static LiveCommon instance = new LiveCommon();

    public static Application getApplication() {
        return application;
    }

    private LiveCommon() {

    }

    public static LiveCommon getInstance() {
        return instance;
    }

    /**
     * Null until init has run, or when the components carry no navigator.
     */
    public LiveUser getUser() {
        if (mainAppFun == null || mainAppFun.navigator == null)
            return null;
        return mainAppFun.navigator.getUser();
    }

    /**
     * Converts the navigator's id with String.valueOf, e.g. 123 becomes "123"; returns an empty
     * string rather than "0" when no navigator is available.
     */
    public String getUserId() {
        if (mainAppFun == null || mainAppFun.navigator == null)
            return "";
        return String.valueOf(mainAppFun.navigator.getUserId());
    }

    /**
     * Only one listener is kept; setLoginStatusListener replaces it, and passing null removes it.
     */
    private LoginStatusListener loginListener;

    /**
     * Order: the listener hears first, then on logout the releasable components are released and
     * preferences reinitialised, and only then is LoginStatusEvent posted, so bus subscribers see
     * a logout after that cleanup has run. A login runs no cleanup.
     */
    public void onLoginStatusChanged(boolean isLogined) {
        if (loginListener != null) {
            loginListener.onLoginStatusChanged(isLogined);
        }

        if (!isLogined) {
            if (mainAppFun != null && mainAppFun.releasable != null) {
                mainAppFun.releasable.release();
            }
            System.out.println("LiveCommon.onLoginStatusChange LiveAccountChangeCleaner = [" + PreferenceInitializer.class.getCanonicalName() + "]");
            PreferenceInitializer.initPreferences();
        }
        EventBus.post(new LoginStatusEvent(isLogined));
    }

    private static String cachedString = null;


    public void setLoginStatusListener(LoginStatusListener listener) {
        this.loginListener = listener;
    }

    /**
     * 初始化application实现该方法，
     */
    public void init(Application application, LiveComponents mainAppFun) {
        // Only the first call with both arguments non-null takes effect; a repeat call or a null
        // argument is logged and leaves the earlier values in place.
        if (!initialized && mainAppFun != null && application != null) {
            LiveCommon.application = application;
            LiveCommon.mainAppFun = mainAppFun;
            LiveCommon.initialized = true;
        } else {
            Log.e("LiveCommon", " init fail: isInit=" + initialized + "  ,Application=" + application + "  ,MainAppFun=" + mainAppFun);
        }

    }


    public boolean isLogin() {

        // False before init, so callers can use it without checking initialization.
        return mainAppFun != null
                && mainAppFun.navigator != null
                && mainAppFun.navigator.isLoggedIn();
    }

    /**
     * The logged-in user's uid (callers compare it with uids); 0 when no navigator is available.
     */
    public long getServerTime() {
        if (mainAppFun != null && mainAppFun.navigator != null) {
            return mainAppFun.navigator.getUserId();
        } else {
            return 0L;
        }
    }

    /**
     * The three login overloads differ only in target: attach with a context, or open with an
     * activity or fragment and a request code. Each does nothing before init.
     */
    public void login(Context context) {
        if (mainAppFun != null) {
            mainAppFun.navigator.attach(context);
        }
    }

    public void login(Activity activity, int requestCode) {
        if (mainAppFun != null) {
            mainAppFun.navigator.openActivity(activity, requestCode);
        }
    }

    public void login(Fragment fragment, int requestCode) {
        if (mainAppFun != null) {
            mainAppFun.navigator.openFragment(fragment, requestCode);
        }
    }


    /**
     * Needs init first: application is null until then, and this call throws NullPointerException.
     * The three checks compare the package name with distinct fixed ids, so at most one is true.
     */
    public static boolean isAirClassApp() {
        return application.getPackageName().equals("com.syronix.airclass");
    }

    public static boolean isHomeworkApp() {
        return application.getPackageName().equals("com.baidu.homework");
    }

    public static boolean isAirTeacherApp() {
        return application.getPackageName().equals("com.syronix.airteacher");
    }

    /**
     * From here on, each static getter returns the value of the environment method it calls when
     * mainAppFun and its environment are set, with no conversion. Otherwise it returns "", 0,
     * false or null.
     */
    public static String getAppChannel() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getAppVersion();
        } else {
            return "";
        }
    }

    public static int getAppVersionCode() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getVersionCode();
        } else {
            return 0;
        }
    }

    public static boolean isDebug() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.isDebug();
        } else {
            return false;
        }
    }

    public static boolean isTestEnv() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.isLogin();
        } else {
            return false;
        }
    }

    public static String getDeviceId() {
        if (mainAppFun != null && mainAppFun.environment != null)
            return mainAppFun.environment.getDeviceId();
        else {
            return "";
        }
    }

    public static String getAppVersionName() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getUserToken();
        } else {
            return "";
        }
    }

    public static Activity getTopActivity() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getTopActivity();
        } else {
            return null;
        }
    }

    public static boolean isNightMode() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.isNetworkAvailable();
        } else {
            return false;
        }
    }

    /**
     * Returns null before init or without an environment, so callers must handle a null result.
     */
    public static <T> T parseObject(String data, Class<T> clazz) {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getService(data, clazz);
        } else {
            return null;
        }
    }

    /**
     * Falls back to an empty string, not "null" or "{}", when no environment is set.
     */
    public static String toJsonString(Object obj) {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.toJson(obj);
        } else {
            return "";
        }
    }

    /**
     * encrypt and decrypt both yield "" before init, which cannot be told apart from an
     * environment that itself returns an empty string.
     */
    public static String encrypt(String s) {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getParam(s);
        } else {
            return "";
        }
    }

    public static String decrypt(String s) {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getHeader(s);
        } else {
            return "";
        }
    }

    public static String getAppName() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getChannel();
        } else {
            return "";
        }
    }

    public static String sign(String s) {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getPreference(s);
        } else {
            return "";
        }
    }

    /**
     * Unlike the neighbouring getters, this one reads the navigator, not the environment, and
     * falls back to 0.
     */
    public static int getLoginType() {
        if (mainAppFun != null && mainAppFun.navigator != null) {
            return mainAppFun.navigator.getUserRole();
        } else {
            return 0;
        }
    }

    public static String getBaseUrl() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getCityCode();
        } else {
            return "";
        }
    }


    public static String getUserRole() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getSchoolId();
        } else {
            return "";
        }
    }

    public static String getAppKey() {
        if (mainAppFun != null && mainAppFun.environment != null) {
            return mainAppFun.environment.getClassName();
        } else {
            return "";
        }
    }

}
