package com.telvonia.flip.lib.plugin.video;

import com.telvonia.flip.lib.util.LiveConstants;

class MicReadyTask implements Runnable {
   final VideoPresenter presenter;

   MicReadyTask (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void run () {
      // Nothing happens unless micConnected is set. The fetch comes before scheduling the timeout.
      if (LiveConstants.micConnected) {
         this.presenter.fetchMicStatus();
         this.presenter.scheduleMicTimeout();
      }
   }
}
