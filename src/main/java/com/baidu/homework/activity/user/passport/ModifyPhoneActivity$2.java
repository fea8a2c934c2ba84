package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

class ModifyPhoneActivity$2 extends NetErrorListener
{
  final ModifyPhoneActivity activity;

  ModifyPhoneActivity$2(ModifyPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(NetError error)
  {
    this.activity.loadingDialog12.dismissWaiting();
    if (error.getErrorCode() == NetErrorCodes.NETWORK_ERROR)
    {
      DialogHelper.showToastWithFlag(this.activity, this.activity.getString(2131231028), false);
      return;
    }
    DialogHelper.showToastWithFlag(this.activity, error.getErrorCode().getErrorInfo(), false);
  }
}
