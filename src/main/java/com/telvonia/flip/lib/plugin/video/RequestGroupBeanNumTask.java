/*
 * A Runnable wrapper whose run calls the presenter's requestGroupBeanNum.
 */
package com.telvonia.flip.lib.plugin.video;

class RequestGroupBeanNumTask implements Runnable {
   final VideoPresenter presenter;

   RequestGroupBeanNumTask (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void run () {
      this.presenter.requestGroupBeanNum();
   }
}
