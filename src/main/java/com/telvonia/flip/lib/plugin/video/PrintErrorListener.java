/*
 * Prints the stack trace of each failed request's NetError and takes no other action.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class PrintErrorListener extends NetErrorListener {
   final VideoPresenter presenter;

   PrintErrorListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onErrorResponse (NetError netError) {
      netError.printStackTrace();
   }
}
