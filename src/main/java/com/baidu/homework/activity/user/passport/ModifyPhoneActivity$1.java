package com.baidu.homework.activity.user.passport;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.dradenor.api.model.TimestampCount;

class ModifyPhoneActivity$1
  implements ResultCallback
{
  final ModifyPhoneActivity activity;

  ModifyPhoneActivity$1(ModifyPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void callback(Object result)
  {
    onSendCodeResult((TimestampCount)result);
  }

  public void onSendCodeResult(TimestampCount result)
  {
    this.activity.loadingDialog12.dismissWaiting();
    if ((result != null) && (result.count != 1))
    {
      DialogHelper.showToast(this.activity.getString(2131231027));
      return;
    }
    this.activity.getCodeButton.setEnabled(true);
  }
}
