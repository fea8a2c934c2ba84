/*
 * Holds one lazily created VideoView for the whole process, so every banner plays through the same
 * view. It also reports whether the active network is Wi-Fi.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.VideoView;

public class SharedVideoHolder {
    private static VideoView sharedVideoView;
    public static boolean videoReady;

    /**
     * Synchronized so concurrent first calls create only one view; the view keeps the Context of
     * the first caller.
     */
    public static synchronized VideoView getSharedVideoView(Context context) {
        if (sharedVideoView == null) {
            sharedVideoView = new VideoView(context);
        }
        return sharedVideoView;
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null context or no active network gives false.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
