/*
 * A Runnable wrapper whose run calls the presenter's takeScreenshot.
 */
package com.telvonia.flip.lib.plugin.video;

class TakeScreenshotTask implements Runnable {
   final VideoPresenter presenter;

   TakeScreenshotTask (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void run () {
      this.presenter.takeScreenshot();
   }
}
