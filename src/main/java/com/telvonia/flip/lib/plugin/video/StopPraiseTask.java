package com.telvonia.flip.lib.plugin.video;

class StopPraiseTask implements Runnable {
   final VideoPresenter presenter;

   StopPraiseTask (VideoPresenter paramVideoPresenter) {
      this.presenter = paramVideoPresenter;
   }

   @Override
   public void run () {
      this.presenter.stopPraiseAnimation(this.presenter.praiseImage);
      // The value 8 is View.GONE, so the container frees its layout space after the animation
      // stops.
      this.presenter.praiseContainer.setVisibility(8);
   }
}
