/*
 * A network error listener that prints the NetError's stack trace and takes no other action.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class LogStackErrorListener extends NetErrorListener {
   final VideoPresenter presenter;

   LogStackErrorListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onErrorResponse (NetError netError) {
      netError.printStackTrace();
   }
}
