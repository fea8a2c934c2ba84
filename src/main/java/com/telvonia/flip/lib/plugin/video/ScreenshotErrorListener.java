/*
 * When a request fails, this asks the presenter to schedule its screenshot task again; the
 * NetError is neither logged nor inspected.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class ScreenshotErrorListener extends NetErrorListener {
   final VideoPresenter presenter;

   ScreenshotErrorListener(VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onErrorResponse (NetError netError) {
      presenter.scheduleScreenshotTask();
   }
}
