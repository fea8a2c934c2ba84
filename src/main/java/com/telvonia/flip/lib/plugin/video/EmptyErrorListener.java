/*
 * A network error listener whose callback does nothing, so a failed request passes silently with
 * no log or retry.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class EmptyErrorListener extends NetErrorListener {
   final VideoPresenter presenter;

   EmptyErrorListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onErrorResponse (NetError netError) {}
}
