/*
 * Callbacks for a share attempt. Each one names the Channel in use, and failures also carry a
 * platform code and a reason.
 */
package com.baidu.homework.livecommon.util;

public interface ShareListener{
  enum Channel {
    QQ_FRIEND, QQ_CIRCLE, WEIXIN_FRIEND, WEIXIN_CIRCLE, WEIBO, QRCODE;
  }

  void onShareStart(Channel share_channel);
  void onShareFailed(Channel share_channel,int platCode,String reason);
  void onShareSuccess(Channel share_channel);
  void onShareCancel(Channel share_channel);
}
