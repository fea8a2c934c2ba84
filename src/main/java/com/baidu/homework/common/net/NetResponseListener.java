/*
 * Base for Volley success callbacks: subclasses implement onResponse, and may override
 * onCacheResponse, which does nothing by default.
 */
package com.baidu.homework.common.net;

import android.content.Context;

import com.android.volley.Response;

import java.lang.ref.WeakReference;

public abstract class NetResponseListener<T> implements Response.Listener<T> {
  WeakReference<Context> contextWeakReference;

  WeakReference<NetResponseListener<T>> successListenerWeakReference;

  @Override
  public abstract void onResponse(T response);

  public void onCacheResponse(T response) {}
}
