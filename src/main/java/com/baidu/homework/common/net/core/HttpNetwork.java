package com.baidu.homework.common.net.core;

import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.k;
import com.android.volley.m;
import com.android.volley.s;
import com.android.volley.toolbox.v;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.utils.PreferenceStore;
import com.dradenor.lib.LibPreference;

public class HttpNetwork
    implements k {

  private static CommonLogger logger = CommonLogger.getLogger("network.HWNetwork");

  private com.android.volley.toolbox.a basicNetwork;

  private s requestQueue;

  public HttpNetwork(v httpStack) {
    basicNetwork = new com.android.volley.toolbox.a(httpStack);
  }

  public static boolean isTipsEnabled() {
    return PreferenceStore.getBoolean(LibPreference.TIPS);
  }

  public static void setTipsEnabled(boolean enable) {
    PreferenceStore.putBoolean(LibPreference.TIPS, enable);
  }

  @Override
  public void a(s requestQueue) {
    this.requestQueue = requestQueue;
    basicNetwork.a(this.requestQueue);
  }

  @Override
  public m a(Request<?> request) {
    // elapsedRealtime is monotonic, so a wall-clock change during the request cannot skew the
    // recorded duration.
    long sendTime = SystemClock.elapsedRealtime();
    m response = performHttpRequestInternal(request);
    // If the request throws, this line and the recording below are skipped.
    long recvTime = SystemClock.elapsedRealtime();
    // Record how long the HTTP exchange took on the request.
    request.a(1, recvTime - sendTime);
    return response;
  }

  private m performHttpRequestInternal(Request<?> request) {
    logger.debug("request start by http");
    return basicNetwork.a(request);
  }
}
