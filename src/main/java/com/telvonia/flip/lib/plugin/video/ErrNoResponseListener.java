/*
 * Logs a raw String response and then parses it as JSON to check its errNo field. A missing errNo
 * is read as -1, so it counts as non-zero.
 */
package com.telvonia.flip.lib.plugin.video;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.common.net.NetResponseListener;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;

import org.json.JSONException;
import org.json.JSONObject;

class ErrNoResponseListener extends NetResponseListener {
   final VideoPresenter presenter;

   ErrNoResponseListener (VideoPresenter presenter) {
      this.presenter = presenter;      
   }

   public void handleResponse (String response) {
      Log.d(VideoPresenter.TAG, "onResponse: " + response);
      // Empty or null responses skip parsing entirely.
      if (!TextUtils.isEmpty(response)) {
         try {
            if (new JSONObject(response).optInt("errNo", -1) != 0) {
               int micTimeoutSeconds = MediaConfig.micTimeoutSeconds;
            }
         } catch (JSONException e) {
            // Malformed JSON only prints a stack trace, and the listener returns normally.
            e.printStackTrace();
         }
      }
   }

   @Override
   public void onResponse (Object response) {
      handleResponse((String)response);
   }
}
