package com.baidu.homework.activity.user.passport;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatManager;
import com.dradenor.api.model.TextValue;

class RegisterUserSetPasswordActivity$5
  implements ResultCallback
{
  final RegisterUserSetPasswordActivity activity;

  RegisterUserSetPasswordActivity$5(RegisterUserSetPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void callback(Object result)
  {
    onPasswordSaved((TextValue)result);
  }

  public void onPasswordSaved(TextValue result)
  {
    this.activity.loadingDialog.dismissWaiting();
    StatManager.trackEvent("REGISTER_SET_PASSWORD_SUCCESS");
    VerifyCodeLoginSwitch.setVerifyCodeLoginEnabled(true);
    switch (this.activity.passwordType)
    {
    case 1:
      this.activity.startActivity(IndexActivity.createIntent(this.activity));
      this.activity.finish();
      break;
    case 3:
      this.activity.finish();
      break;
    default:
      break;
    }
  }
}
