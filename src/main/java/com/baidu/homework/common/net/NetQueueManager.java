package com.baidu.homework.common.net;

import com.android.volley.toolbox.LruBitmapCache;
import com.android.volley.toolbox.TransformingImageLoader;
import com.android.volley.toolbox.ImageLoader;

class NetQueueManager {
  private static ImageLoader.ImageCache cache;
  private static TransformingImageLoader requestQueue;

  public static TransformingImageLoader getRequestQueue() {
    return requestQueue;
  }

  /**
   * getRequestQueue returns null until this runs; a second call replaces both cache and queue.
   */
  public static void init() {
    cache = new LruBitmapCache();
    requestQueue = new TransformingImageLoader(NetRequestHelper.requestQueue, cache);
  }

  public static void clearCache() {
    if (cache != null) {
      ((LruBitmapCache) cache).clear();
    }
  }
}
