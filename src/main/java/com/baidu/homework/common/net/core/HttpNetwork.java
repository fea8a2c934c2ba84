/*
 * Wraps Volley's BasicNetwork over a given HTTP stack. Each request is delegated to it, and the
 * request is tagged with how long the exchange took. Static accessors read and write a tips
 * preference flag in PreferenceStore.
 */
package com.baidu.homework.common.net.core;

import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.utils.PreferenceStore;
import com.dradenor.lib.LibPreference;

public class HttpNetwork
    implements Network {

  private static CommonLogger logger = CommonLogger.getLogger("network.HWNetwork");

  private BasicNetwork basicNetwork;

  private RequestQueue requestQueue;

  public HttpNetwork(BaseHttpStack httpStack) {
    basicNetwork = new BasicNetwork(httpStack);
  }

  /**
   * Reads the flag from PreferenceStore on every call; nothing is cached in this class.
   */
  public static boolean isTipsEnabled() {
    return PreferenceStore.getBoolean(LibPreference.TIPS);
  }

  public static void setTipsEnabled(boolean enable) {
    PreferenceStore.putBoolean(LibPreference.TIPS, enable);
  }

  public void setRequestQueue(RequestQueue requestQueue) {
    this.requestQueue = requestQueue;
  }

  @Override
  public NetworkResponse performRequest(Request<?> request) throws VolleyError {
    // elapsedRealtime is monotonic, so changing the wall clock does not skew the duration. For
    // example, a send at 1000 and a receive at 1250 add the marker http-time-250.
    long sendTime = SystemClock.elapsedRealtime();
    // If the delegate throws a VolleyError, it propagates and no timing marker is added.
    NetworkResponse response = performHttpRequestInternal(request);
    long recvTime = SystemClock.elapsedRealtime();
    // Record how long the HTTP exchange took on the request.
    request.addMarker("http-time-" + (recvTime - sendTime));
    return response;
  }

  private NetworkResponse performHttpRequestInternal(Request<?> request) throws VolleyError {
    logger.debug("request start by http");
    return basicNetwork.performRequest(request);
  }
}
