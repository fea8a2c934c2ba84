/*
 * Holds a prebuilt volume JSON string and, when run, passes it unchanged to the front end as a
 * microphone-volume call through the presenter's requester.
 */
package com.telvonia.flip.lib.plugin.video;

import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;

class MicVolumeTask implements Runnable {
   final String volumeJson;
   final VideoPresenterEventListener listener;

   MicVolumeTask (VideoPresenterEventListener listener, String volumeJson) {
      this.listener = listener;
      this.volumeJson = volumeJson;
   }

   @Override
   public void run () {
      this.listener.presenter.requester.invokeFeMethod(FeAction.jsMicrophoneVolume, this.volumeJson);
   }
}
