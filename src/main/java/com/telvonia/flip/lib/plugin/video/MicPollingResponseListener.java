package com.telvonia.flip.lib.plugin.video;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetResponseListener;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the periodic mic status poll. Only a response with errNo 0 is examined.
 */
class MicPollingResponseListener extends NetResponseListener {
   final VideoPresenter presenter;

   MicPollingResponseListener (VideoPresenter paramVideoPresenter) {
      this.presenter = paramVideoPresenter;
   }

   public void handleResponse (String paramString) {
      if(!TextUtils.isEmpty(paramString)) {
         try {
            JSONObject localJSONObject1 = new JSONObject(paramString);
            if (localJSONObject1.optInt("errNo", -1) == 0) {
               // getJSONObject and getLong throw JSONException when data, uid or connectMicId is
               // missing. That exception is caught below.
               JSONObject localJSONObject2 = localJSONObject1.getJSONObject("data");
               long uid = localJSONObject2.getLong("uid");
               long currConnectMicId = localJSONObject2.getLong("connectMicId");
               // A uid of 0, or a connectMicId that differs from connectTime, shows the score of
               // the current mic student. micStudentView must already be set.
               if (uid == 0L || currConnectMicId != this.presenter.connectTime) {
                  LiveLogger.logInfo("10s轮询：uid:" + uid 
                     + "  currConnectMicId:" + this.presenter.connectTime);
                  this.presenter.removeConnectedStudent(this.presenter.micStudentView.getUid(),
                     this.presenter.micStudentView.getUserInfo().score);
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public void onResponse (Object paramObject) {
      handleResponse((String)paramObject);
   }
}
