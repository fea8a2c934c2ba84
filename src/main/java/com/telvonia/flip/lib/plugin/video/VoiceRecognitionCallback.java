/*
 * Forwards speech-recognition outcomes to the web page as a record-barrage call. Errors are
 * wrapped as state 1 with the error message, and results as state 0 with the recognised text; each
 * is logged at info level first. Nothing is sent when the presenter's requester is null.
 */
package com.telvonia.flip.lib.plugin.video;

import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.telvonia.flip.lib.util.LiveJsonBuilder;
import com.telvonia.flip.lib.util.LiveLogger;
import com.dradenor.evaluate.voicerecog.VoiceRecognition;

class VoiceRecognitionCallback implements VoiceRecognition.VoiceRecognitionInterface {
   final VideoPresenter presenter;

   VoiceRecognitionCallback(VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onError (int errorCode, String errorMessage) {
      LiveLogger.logInfo("error:" + errorCode + " msg:" + errorMessage);
      if (this.presenter.requester != null) {
         // State 1 marks a failure, and the raw error message becomes the payload.
         String json = LiveJsonBuilder.buildStateJson(1, errorMessage);
         this.presenter.requester.invokeNaCallWebMethod(
            FeAction.jsHXRecordBarrage, json);
      }
   }

   @Override
   public void onResult (String result) {
      LiveLogger.logInfo("voice_result:" + result);
      if (this.presenter.requester != null) {
         // State 0 marks success, with the recognised text as the payload.
         String json = LiveJsonBuilder.buildStateJson(0, result);
         this.presenter.requester.invokeNaCallWebMethod(
            FeAction.jsHXRecordBarrage, json);
      }
   }
}
