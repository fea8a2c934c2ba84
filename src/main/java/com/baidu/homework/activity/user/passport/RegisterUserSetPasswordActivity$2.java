package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RegisterUserSetPasswordActivity$2
  implements TextWatcher
{
  final RegisterUserSetPasswordActivity activity;

  RegisterUserSetPasswordActivity$2(RegisterUserSetPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    if ((!TextUtils.isEmpty(this.activity.confirmPasswordInput.getText())) && (!TextUtils.isEmpty(this.activity.passwordInput.getText())))
    {
      this.activity.submitButton.setEnabled(true);
      return;
    }
    if ((this.activity.confirmPasswordInput.getText().length() > 0) && (this.activity.confirmPasswordInput.getText().length() < 6) && (TextUtils.isEmpty(this.activity.passwordInput.getText())))
    {
      this.activity.errorText.setText(this.activity.getString(2131231119));
      this.activity.errorText.setVisibility(0);
      return;
    }
    this.activity.errorText.setVisibility(8);
    this.activity.submitButton.setEnabled(false);
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    String text;
    if (editable == null)
      text = null;
    else
      text = editable.toString();
    if ((text != null) && (text.length() != 0))
    {
      this.activity.clearPasswordButton.setVisibility(0);
      return;
    }
    this.activity.clearPasswordButton.setVisibility(8);
  }
}
