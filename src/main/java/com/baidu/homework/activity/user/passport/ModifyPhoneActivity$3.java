package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.baidu.homework.activity.user.UserMoreSettingActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.dradenor.api.model.TextValue;

class ModifyPhoneActivity$3
  implements ResultCallback
{
  final ModifyPhoneActivity activity;
  final String phone;

  ModifyPhoneActivity$3(ModifyPhoneActivity activity, String phone)
  {
    this.activity = activity;
    this.phone = phone;
  }

  @Override
  public void callback(Object result)
  {
    onPhoneChanged((TextValue)result);
  }

  public void onPhoneChanged(TextValue result)
  {
    UserInfo userInfo = LoginManager.getInstance().getUserInfo();
    userInfo.phone = this.phone;
    LoginManager.getInstance().saveUserInfo(userInfo);
    PreferenceStore.putString(CommonPreference.KEY_PHONE_NUMBER, this.phone);
    DialogHelper.showToastWithFlag(this.activity, TextUtils.isEmpty(this.activity.hintText) ? "" : this.activity.hintText, false);
    this.activity.setResult(-1);
    this.activity.startActivity(UserMoreSettingActivity.createClearTopIntent(this.activity));
  }
}
