package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;
import android.view.View;

class RegisterUserSetPasswordActivity$1
  implements View.OnFocusChangeListener
{
  final RegisterUserSetPasswordActivity activity;

  RegisterUserSetPasswordActivity$1(RegisterUserSetPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if ((!hasFocus) && (!TextUtils.isEmpty(this.activity.passwordInput.getText())))
    {
      if (this.activity.passwordInput.getText().length() < 6)
      {
        this.activity.errorText.setText(this.activity.getString(2131231119));
        this.activity.errorText.setVisibility(0);
        return;
      }
      this.activity.errorText.setVisibility(8);
    }
  }
}
