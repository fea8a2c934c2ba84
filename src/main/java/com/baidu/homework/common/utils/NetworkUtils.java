/*
 * Reports whether the device has a connected active network, and whether that network is Wi-Fi or
 * mobile, by asking the system connectivity service through the application context. Each check
 * fetches the active network again, so nothing is cached between calls. A missing service or any
 * failure counts as no network.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.homework.base.AppContext;

/**
 * The state of the device's network connection.
 */
public class NetworkUtils {

    /**
     * Null means no network: the service is missing, nothing is active, or the lookup threw.
     */
    private static NetworkInfo activeNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi() {
        return isWifiConnected();
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The empty result handed to a callback when there is no network.
     */
    public static <T> T emptyResult() {
        return null;
    }
}
