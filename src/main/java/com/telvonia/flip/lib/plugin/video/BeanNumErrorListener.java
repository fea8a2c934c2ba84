/*
 * Logs a failed bean-count request at debug level with the NetError text appended; the error is
 * not passed on or retried.
 */
package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.telvonia.flip.lib.util.LiveLogger;

class BeanNumErrorListener extends NetErrorListener {
   final VideoPresenter presenter;

   BeanNumErrorListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onErrorResponse (NetError netError) {
      LiveLogger.logDebug("更新学豆信息失败：" + netError.toString());
   }
}
