/*
 * Logs on-stage success with the presenter's group info when StageHandler's delayed post fires
 * after the on-stage animations.
 */
package com.telvonia.flip.lib.plugin.video;

import com.telvonia.flip.lib.util.LiveLogger;

class StageOnSuccessTask implements Runnable {
   final StageHandler handler;

   StageOnSuccessTask (StageHandler handler) {
      this.handler = handler;
   }

   @Override
   public void run () {
      LiveLogger.logDebug(this.handler.presenter.getLiveGroupInfo() + "上台成功");
      if (this.handler.presenter.requester != null) {
      }
   }
}
