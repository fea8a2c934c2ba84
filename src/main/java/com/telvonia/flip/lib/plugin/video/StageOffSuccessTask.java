/*
 * Runs after the off-stage animations finish. It logs success with the group info and, when a
 * requester exists, sends the pet-state call and then the stage-off success call to the front end,
 * both with null arguments.
 */
package com.telvonia.flip.lib.plugin.video;

import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.plugin.videoui.ppt.util.FeAction;

class StageOffSuccessTask implements Runnable {
   final StageHandler handler;

   StageOffSuccessTask (StageHandler handler) {
      this.handler = handler;
   }

   @Override
   public void run () {
      LiveLogger.logDebug(this.handler.presenter.getLiveGroupInfo() + "下台成功");
      if (this.handler.presenter.requester != null) {
         this.handler.presenter.requester.invokeFeMethod(FeAction.jsPetState, null);
         this.handler.presenter.requester.invokeFeMethod(FeAction.jsStageOffSuccess, null);
      }
   }
}
