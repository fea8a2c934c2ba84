package com.telvonia.flip.lib.plugin.video;

import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;
import com.telvonia.flip.lib.util.LiveJsonBuilder;
import com.telvonia.flip.lib.util.LiveLogger;
import com.dradenor.evaluate.voicerecog.VoiceRecognition;

/**
 * Passes recognition outcomes to the page through jsHXRecordBarrage. An error goes out with state
 * 1 and its message. A result goes out with state 0 and its text.
 */
class VoiceRecognitionCallback implements VoiceRecognition.VoiceRecognitionInterface {
   final VideoPresenter presenter;

   VoiceRecognitionCallback(VideoPresenter paramVideoPresenter) {
      this.presenter = paramVideoPresenter;
   }

   @Override
   public void onError (int paramInt, String paramString) {
      LiveLogger.logInfo("error:" + paramInt + " msg:" + paramString);
      // If requester is null, the outcome is only logged and never reaches the page.
      if (this.presenter.requester != null) {
         String json = LiveJsonBuilder.buildStateJson(1, paramString);
         this.presenter.requester.invokeNaCallWebMethod(
            FeAction.jsHXRecordBarrage, json);
      }
   }

   @Override
   public void onResult (String paramString) {
      LiveLogger.logInfo("voice_result:" + paramString);
      if (this.presenter.requester != null) {
         String json = LiveJsonBuilder.buildStateJson(0, paramString);
         this.presenter.requester.invokeNaCallWebMethod(
            FeAction.jsHXRecordBarrage, json);
      }
   }
}
