/*
 * Handles the mic poll response. When errNo is 0, it reads data.uid and data.connectMicId. If the
 * uid is 0 or the id no longer matches the presenter's currentConnectMicId, it removes the current
 * mic student and passes along that student's score.
 */
package com.telvonia.flip.lib.plugin.video;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetResponseListener;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

class MicPollingResponseListener extends NetResponseListener {
   final VideoPresenter presenter;

   MicPollingResponseListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   public void handleResponse (String response) {
      if(!TextUtils.isEmpty(response)) {
         try {
            JSONObject responseJson = new JSONObject(response);
            if (responseJson.optInt("errNo", -1) == 0) {
               // getJSONObject and getLong throw JSONException if data or either field is missing,
               // and the catch below only prints it.
               JSONObject data = responseJson.getJSONObject("data");
               long uid = data.getLong("uid");
               long currConnectMicId = data.getLong("connectMicId");
               // A uid of 0, or a connectMicId that differs from currentConnectMicId, shows the score of
               // the current mic student. micStudentView must already be set.
               if (uid == 0L || currConnectMicId != this.presenter.currentConnectMicId) {
                  // The log line pairs the polled uid with the presenter's stored id, not the
                  // polled connectMicId.
                  LiveLogger.logInfo("10s轮询：uid:" + uid 
                     + "  currConnectMicId:" + this.presenter.currentConnectMicId);
                  this.presenter.removeConnectedStudent(this.presenter.micStudentView.getUid(),
                     this.presenter.micStudentView.getUserInfo().score);
               }
            }
         } catch (JSONException e) {
            // Parse failures leave the mic student in place.
            e.printStackTrace();
         }
      }
   }

   @Override
   public void onResponse (Object response) {
      handleResponse((String)response);
   }
}
