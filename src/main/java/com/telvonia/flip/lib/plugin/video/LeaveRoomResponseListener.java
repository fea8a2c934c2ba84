/*
 * Handles a successful leave-room response by casting it to FlippedClassInLeaveRoom and logging
 * success with the presenter's tag and group info. The response fields are not read.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInLeaveRoom;
import com.telvonia.flip.lib.util.LiveLogger;

class LeaveRoomResponseListener extends NetResponseListener {
   final VideoPresenter presenter;

   LeaveRoomResponseListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   public void handleLeaveRoom (FlippedClassInLeaveRoom leaveRoom) {
      LiveLogger.logDebug(VideoPresenter.TAG + this.presenter.getLiveGroupInfo() + "leaveRoom接口调用成功");
   }

   @Override
   public void onResponse (Object response) {
      // A response of any other type throws ClassCastException from this cast.
      handleLeaveRoom((FlippedClassInLeaveRoom)response);
   }
}
