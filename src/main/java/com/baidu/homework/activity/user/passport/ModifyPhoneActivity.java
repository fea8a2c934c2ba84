package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.dradenor.api.SessionApi;

public class ModifyPhoneActivity extends BaseModifyActivity
{
  String hintText;
  private String titleText;

  public static Intent createHintIntent(Context context, String title, String hint)
  {
    Intent intent = new Intent(context, ModifyPhoneActivity.class);
    intent.putExtra("INPUT_TITLE", title);
    intent.putExtra("INPUT_HINT", hint);
    return intent;
  }

  public static Intent createIntent(Context context)
  {
    return new Intent(context, ModifyPhoneActivity.class);
  }

  public static Intent createTitleIntent(Context context, String title)
  {
    Intent intent = new Intent(context, ModifyPhoneActivity.class);
    intent.putExtra("INPUT_TITLE", title);
    return intent;
  }

  private void readIntentExtras()
  {
    this.titleText = getIntent().getStringExtra("INPUT_TITLE");
    this.hintText = getIntent().getStringExtra("INPUT_HINT");
  }

  // Refuses the number the user is already bound to
  @Override
  protected boolean canSendCode()
  {
    boolean canSend = false;
    String phone = this.phoneEdit.getText().toString();
    UserInfo userInfo = LoginManager.getInstance().getUserInfo();
    if ((userInfo != null) && (TextUtils.equals(userInfo.phone, phone)))
      DialogHelper.showToastResource(this, 2131231101, false);
    else
      canSend = true;
    return canSend;
  }

  @Override
  protected void initViews()
  {
    super.initViews();
    readIntentExtras();
    if (!TextUtils.isEmpty(this.titleText))
      setRightText(this.titleText);
    else
      setRightText(2131231068);
    findViewById(2131691038).setVisibility(8);
    ((TextView)this.submitView.findViewById(2131691042)).setText(2131231086);
    this.codeSent = true;
  }

  @Override
  protected void onCodeReady()
  {
    this.loadingDialog12.showWaiting(this, getString(2131231029));
    SessionApi.getInstance().checkPhoneStatus(this, this.phoneEdit.getText().toString(), new ModifyPhoneActivity$1(this), new ModifyPhoneActivity$2(this));
  }

  @Override
  public void onSubmit()
  {
    String phone = this.phoneEdit.getText().toString();
    SessionApi.getInstance().setUserPhone(this, phone, this.codeEdit.getText().toString().trim(), PreferenceStore.getString(CommonPreference.KEY_APPEAL_ID),
        new ModifyPhoneActivity$3(this, phone), new ModifyPhoneActivity$4(this));
  }

  @Override
  public void onSendCode()
  {
    SessionApi.getInstance().sendPhoneToken(this, this.phoneEdit.getText().toString(), 2, new ModifyPhoneActivity$5(this), new ModifyPhoneActivity$6(this));
  }
}
