/*
 * Holds one static bitmap LRU cache and an image loader built on NetRequestHelper's request queue.
 * init reads that queue field at call time, so the loader stays tied to whichever queue it held
 * then.
 */
package com.baidu.homework.common.net;

import com.android.volley.toolbox.LruBitmapCache;
import com.android.volley.toolbox.TransformingImageLoader;
import com.android.volley.toolbox.ImageLoader;

class NetQueueManager {
  private static ImageLoader.ImageCache cache;
  private static TransformingImageLoader imageLoader;

  public static TransformingImageLoader getImageLoader() {
    return imageLoader;
  }

  /**
   * getImageLoader returns null until this runs; a second call replaces both cache and loader.
   */
  public static void init() {
    cache = new LruBitmapCache();
    imageLoader = new TransformingImageLoader(NetRequestHelper.requestQueue, cache);
  }

  public static void clearCache() {
    // Skipped before init, when no cache exists yet.
    if (cache != null) {
      ((LruBitmapCache) cache).clear();
    }
  }
}
