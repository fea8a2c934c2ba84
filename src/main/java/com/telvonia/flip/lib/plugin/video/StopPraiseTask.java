package com.telvonia.flip.lib.plugin.video;

import android.view.View;

class StopPraiseTask implements Runnable {
   final VideoPresenter presenter;

   StopPraiseTask (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void run () {
      this.presenter.stopPraiseAnimation(this.presenter.praiseImage);
      // GONE, so the container frees its layout space after the animation stops.
      this.presenter.praiseContainer.setVisibility(View.GONE);
   }
}
