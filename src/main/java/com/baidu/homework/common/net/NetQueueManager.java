package com.baidu.homework.common.net;

import com.android.volley.toolbox.aa;
import com.android.volley.toolbox.l;
import com.android.volley.toolbox.ImageLoader;

class NetQueueManager {
  private static ImageLoader.ImageCache cache;
  private static l requestQueue;

  public static l getRequestQueue() {
    return requestQueue;
  }

  /**
   * getRequestQueue returns null until this runs; a second call replaces both cache and queue.
   */
  public static void init() {
    cache = new aa();
    requestQueue = new l(NetRequestHelper.requestQueue, cache);
  }

  public static void clearCache() {
    if (cache != null) {
      ((aa) cache).a();
    }
  }
}
