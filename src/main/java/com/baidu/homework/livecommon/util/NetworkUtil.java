/*
 * Reports whether the active network is connected. It returns false when the connectivity service
 * or an active network is missing, or when the lookup throws; a thrown exception is logged.
 */
package com.baidu.homework.livecommon.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.homework.livecommon.log.LiveLogger;

public class NetworkUtil {

  /**
   * Static synchronized, so concurrent callers serialize on the class lock.
   */
  public static synchronized boolean isNetworkConnected(Application context) {
    boolean connected = false;
    try {
      ConnectivityManager manager = (ConnectivityManager) context
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (manager != null) {
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null) {
          connected = network.isConnected();
        }
      }
    } catch (Exception ex) {
      LiveLogger.error(ex.getMessage(), ex);
    }
    return connected;
  }
}
