package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

class RegisterUserSetPasswordActivity$6 extends NetErrorListener
{
  final RegisterUserSetPasswordActivity activity;

  RegisterUserSetPasswordActivity$6(RegisterUserSetPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(NetError error)
  {
    this.activity.loadingDialog.dismissWaiting();
    DialogHelper.showToastWithFlag(this.activity, error.getErrorCode().getErrorInfo(), false);
  }
}
