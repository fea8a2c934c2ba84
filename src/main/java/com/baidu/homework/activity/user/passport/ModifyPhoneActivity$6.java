package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class ModifyPhoneActivity$6 extends NetErrorListener
{
  final ModifyPhoneActivity activity;

  ModifyPhoneActivity$6(ModifyPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(NetError error)
  {
    this.activity.handleError(error);
  }
}
