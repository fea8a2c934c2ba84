package com.baidu.homework.base;

import android.preference.PreferenceManager;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceStore;

/**
 * Server host and URLs. The chosen environment is stored under "list_preference" in the default
 * preferences, as DebugActivity stores it; the host is the CommonPreference.HTTP_HOST setting.
 */
public class Config {

    private static Config$Env env;

    public static Config$Env getEnv() {
        if (env == null) {
            env = Config$Env.valueOf(PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
                    .getString("list_preference", Config$Env.ONLINE.name()));
        }
        return env;
    }

    /** The chosen environment's host becomes the host setting that getHost() reads. */
    public static void setEnv(Config$Env newEnv) {
        env = newEnv;
        PreferenceStore.putString(CommonPreference.HTTP_HOST, newEnv.host);
    }

    public static String getHost() {
        return PreferenceStore.getString(CommonPreference.HTTP_HOST);
    }

    /**
     * A full http(s) URL is returned as it is; a path gets the host in front.
     */
    public static String buildUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        return getHost() + url;
    }

    public static String getUrl(String path) {
        return buildUrl(path);
    }
}
