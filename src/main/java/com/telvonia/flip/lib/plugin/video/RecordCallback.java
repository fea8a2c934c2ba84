/*
 * Forwards recording-engine callbacks to the front end through the presenter's requester. Errors,
 * JSON messages and final results are each wrapped by buildResultJson and sent as a record-stop
 * call. Progress volumes go out as microphone-volume calls, and the token id is stored on the
 * presenter. Each override calls the adapter's method first.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.livecommon.voice.SingEngineResultModel;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;

import org.json.JSONObject;

class RecordCallback extends VideoCallbackAdapter {
   final VideoPresenter presenter;

   RecordCallback (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onError(int code) {
      super.onError(code);
      // A code of 0 is not reported as an error and sends nothing; a null requester also skips the
      // call.
      if(this.presenter.requester != null && code != 0) {
         String json = this.presenter.buildResultJson(code, "");
         this.presenter.requester.invokeFeMethod(
            FeAction.jsRecordStop, json);
      }
   }

   @Override
   public void onJsonMessage(JSONObject jsonObject) {
      super.onJsonMessage(jsonObject);
      if (this.presenter.requester != null) {
         // JSON messages are reported with code 0 and the message text as the payload.
         String json = this.presenter.buildResultJson(0, jsonObject.toString());
         this.presenter.requester.invokeFeMethod(FeAction.jsRecordStop, json);
      }
   }

   @Override
   public void onTokenId(String tokenId) {
      super.onTokenId(tokenId);
      // Each call replaces the stored tokenId, so only the latest one is kept.
      this.presenter.tokenId = tokenId;
   }

   @Override
   public void onProgress(int volume) {
      super.onProgress(volume);
      JSONObject volumeJson = new JSONObject();
      try {
         // A failed put is ignored, which leaves an empty JSON object to send.
         volumeJson.put("volume", volume);
      } catch (Exception ignored) {
      }

      VideoPresenter videoPresenter = this.presenter;
      long currTime = System.currentTimeMillis();
      // This throttles against lastEventTime. With volumeRate 200 and the last send at 1000, a
      // callback at 1201 sends and one at 1200 does not.
      boolean update = currTime - presenter.lastEventTime > presenter.volumeRate;
      if(update) {
         videoPresenter.lastEventTime = System.currentTimeMillis();
         videoPresenter.requester.invokeFeMethod(
            FeAction.jsMicrophoneVolume,
            volumeJson.toString());
      }
   }

   @Override
   public void onResult(int code, SingEngineResultModel resultModel) {
      super.onResult(code, resultModel);
      if(this.presenter.requester != null) {
         // The result code is passed through unchanged, with resultModel.src as the payload.
         String json = this.presenter.buildResultJson(code, resultModel.src);
         this.presenter.requester.invokeFeMethod(FeAction.jsRecordStop, json);
      }
   }
}
