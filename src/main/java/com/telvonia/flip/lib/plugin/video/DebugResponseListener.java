package com.telvonia.flip.lib.plugin.video;

import android.util.Log;

import com.baidu.homework.common.net.NetResponseListener;

/**
 * Only logs the raw response at debug level. The cast in onResponse assumes a String body.
 */
class DebugResponseListener extends NetResponseListener {
   final VideoPresenter presenter;

   DebugResponseListener (VideoPresenter paramVideoPresenter) {
      this.presenter = paramVideoPresenter;
   }

   public void handleResponse (String paramString) {
      Log.d(VideoPresenter.TAG, "onResponse: " + paramString);
   }

   @Override
   public void onResponse (Object paramObject) {
      handleResponse((String)paramObject);
   }
}
