/*
 * Interface through which live code asks the host for app state such as login, token, version,
 * device and school data, headers, params, preferences, the top activity, JSON conversion and
 * named services.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;

public interface LiveEnvironment {
    boolean isDebug();

    boolean isLogin();

    String getUserToken();

    String getChannel();

    String getAppVersion();

    int getVersionCode();

    String getCityCode();

    String getSchoolId();

    String getClassName();

    boolean isNetworkAvailable();

    String getDeviceId();

    String getHeader(String key);

    String getParam(String key);

    String getPreference(String key);

    Activity getTopActivity();

    String toJson(Object data);

    <T> T getService(String name, Class<T> cls);
}
