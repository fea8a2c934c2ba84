/*
 * Implements LiveEnvironment by forwarding each query to app-wide static helpers. BaseApplication
 * supplies version values, build flags, the device id, the channel and the top activity.
 * NetworkUtils reports connectivity, and a JsonHelper singleton does JSON conversion.
 * NetRequestHelper supplies request parameters, while Config and LocationHelper supply the host,
 * built URLs and the saved location. The class holds no state, so each call reads whatever the
 * helper holds at that moment.
 */
package com.baidu.homework.activity.live;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.utils.JsonUtils;
import com.baidu.homework.common.utils.LocationHelper;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.base.LiveEnvironment;

import java.util.ArrayList;
import java.util.List;

final class AppInfoProvider implements LiveEnvironment {
    @Override
    public String getUserToken() {
        // Returns the application's version name.
        return BaseApplication.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return BaseApplication.getVersionCode();
    }

    @Override
    public boolean isDebug() {
        // Debug is reported for every build that is not a release build.
        return !BaseApplication.isReleased();
    }

    @Override
    public boolean isLogin() {
        // The result is the QA-or-debug build check, not a session check.
        return BaseApplication.isQaOrDebug();
    }

    @Override
    public String getDeviceId() {
        // The device id is the application's cuid.
        return BaseApplication.getCuid();
    }

    @Override
    public String getAppVersion() {
        // Returns the channel value from BaseApplication.
        return BaseApplication.getChannel();
    }

    @Override
    public Activity getTopActivity() {
        return BaseApplication.getTopActivity();
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    @Override
    public <T> T getService(String key, Class<T> clazz) {
        // The key string is parsed as JSON text into an instance of clazz; no registry is
        // consulted.
        return com.baidu.homework.common.net.core.imagecodec.JsonHelper.getInstance().fromJson(key, clazz);
    }

    @Override
    public String toJson(Object o) {
        return com.baidu.homework.common.net.core.imagecodec.JsonHelper.getInstance().toJson(o);
    }

    @Override
    public String getParam(String paramName) {
        String paramValue = "";
        // Any Throwable from the lookup is printed and swallowed, so callers get the empty string
        // instead of an exception.
        try {
            paramValue = NetRequestHelper.getParamValue(paramName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return paramValue;
    }

    @Override
    public String getHeader(String headerName) {
        // The argument is parsed as a JSON array of strings and joined with "; ", e.g. ["a","b"]
        // gives "a; b"; if the parse yields null, the result is "".
        List<String> headerList = JsonUtils.parseArray(headerName, String.class);

        if (headerList == null) {
            headerList = new ArrayList<>();
        }

        String headerValue = TextUtils.join("; ", headerList);

        return headerValue;
    }

    @Override
    public String getChannel() {
        // Returns the configured host.
        return Config.getHost();
    }

    @Override
    public String getCityCode() {
        // Returns the saved province.
        return LocationHelper.getSavedProvince();
    }

    @Override
    public String getSchoolId() {
        // Returns the saved city.
        return LocationHelper.getSavedCity();
    }

    /**
     * Returns the saved district.
     */
    @Override
    public String getClassName() {
        return LocationHelper.getSavedDistrict();
    }

    @Override
    public String getPreference(String flag) {
        // Returns a URL that Config builds from the flag.
        return Config.buildUrl(flag);
    }
}
