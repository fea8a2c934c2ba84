/*
 * Receives a network response, casts it to String and writes it to the Android debug log under the
 * presenter's tag; nothing else is done with it.
 */
package com.telvonia.flip.lib.plugin.video;

import android.util.Log;

import com.baidu.homework.common.net.NetResponseListener;

class DebugResponseListener extends NetResponseListener {
   final VideoPresenter presenter;

   DebugResponseListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   public void handleResponse (String response) {
      Log.d(VideoPresenter.TAG, "onResponse: " + response);
   }

   @Override
   public void onResponse (Object response) {
      // The cast requires the response to be a String, and any other type throws
      // ClassCastException.
      handleResponse((String)response);
   }
}
