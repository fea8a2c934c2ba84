/*
 * Logs a debug message with the presenter's tag and group info when the leave-room request fails;
 * the NetError itself is not logged.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.telvonia.flip.lib.util.LiveLogger;

/**
 * 请求失败
 */
class LeaveRoomErrorListener extends NetErrorListener {
   final VideoPresenter presenter;

   LeaveRoomErrorListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onErrorResponse (NetError netError) {
      LiveLogger.logDebug(VideoPresenter.TAG + this.presenter.getLiveGroupInfo() + "leaveRoom接口调用失败");
   }
}
