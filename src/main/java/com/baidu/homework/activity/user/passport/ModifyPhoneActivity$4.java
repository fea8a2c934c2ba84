package com.baidu.homework.activity.user.passport;

import com.baidu.homework.activity.user.ModifyPhoneIndexActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

class ModifyPhoneActivity$4 extends NetErrorListener
{
  final ModifyPhoneActivity activity;

  ModifyPhoneActivity$4(ModifyPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(NetError error)
  {
    if (error.getErrorCode().getErrorNo() == 21021)
      this.activity.startActivity(ModifyPhoneIndexActivity.createIntentClearTop(this.activity));
    DialogHelper.showToast(error.getErrorCode().getErrorInfo());
  }
}
