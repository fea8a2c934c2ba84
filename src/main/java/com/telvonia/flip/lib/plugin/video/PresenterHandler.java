/*
 * A Handler subclass that only keeps a reference to the presenter and overrides no message
 * handling.
 */
package com.telvonia.flip.lib.plugin.video;

import android.os.Handler;

class PresenterHandler extends Handler {
   final VideoPresenter presenter;

   PresenterHandler (VideoPresenter presenter) {
      this.presenter = presenter;
   }
}
