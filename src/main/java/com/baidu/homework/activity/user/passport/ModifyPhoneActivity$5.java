package com.baidu.homework.activity.user.passport;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.dradenor.api.model.TextValue;

class ModifyPhoneActivity$5
  implements ResultCallback
{
  final ModifyPhoneActivity activity;

  ModifyPhoneActivity$5(ModifyPhoneActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void callback(Object result)
  {
    onChangeFailed((TextValue)result);
  }

  public void onChangeFailed(TextValue result)
  {
    DialogHelper.showToastResource(this.activity, 2131231081, false);
  }
}
