/*
 * Lets a logged-in user bind a new phone number, building on the verify-code screen of
 * BaseModifyActivity. initViews reads the optional title and hint extras, labels the screen and
 * hides the password row. onCodeReady asks the server whether the number may be used and only then
 * enables the get-code button. onSendCode requests an SMS code and onSubmit sends number and code;
 * on success the new number is stored in the cached user info and in preferences, and the user is
 * sent to the settings screen.
 */
package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.user.ModifyPhoneIndexActivity;
import com.baidu.homework.activity.user.UserMoreSettingActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextValue;
import com.dradenor.api.model.TimestampCount;

public class ModifyPhoneActivity extends BaseModifyActivity
{
  String hintText;
  private String titleText;

  /**
   * The title replaces the right-hand text in initViews; the hint is shown as a toast after the
   * number has been changed.
   */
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

  /**
   * Missing extras leave the fields null; this has to run before the title check in initViews,
   * which calls it right after the base setup.
   */
  private void readIntentExtras()
  {
    this.titleText = getIntent().getStringExtra("INPUT_TITLE");
    this.hintText = getIntent().getStringExtra("INPUT_HINT");
  }

  // Refuses the number the user is already bound to
  @Override
  protected boolean canSendCode()
  {
    // With no cached user info every number is accepted; the toast is the only feedback when a
    // number is refused.
    boolean canSend = false;
    String phone = this.phoneEdit.getText().toString();
    UserInfo userInfo = LoginManager.getInstance().getUserInfo();
    if ((userInfo != null) && (TextUtils.equals(userInfo.phone, phone)))
      DialogHelper.showToastResource(this, R.string.same_phone_error_tip, false);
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
      setRightText(R.string.passport_change_phone);
    findViewById(R.id.account_password_layout).setVisibility(View.GONE);
    ((TextView)this.submitView.findViewById(R.id.confirm_text)).setText(R.string.passport_verify_confirm);
    this.codeSent = true;
  }

  @Override
  protected void onCodeReady()
  {
    // Both PhoneStatusCallback and PhoneStatusErrorListener dismiss this dialog, so it closes on
    // either outcome.
    this.waitingDialog.showWaiting(this, getString(R.string.modify_password_waiting));
    SessionApi.getInstance().checkPhoneStatus(this, this.phoneEdit.getText().toString(), new PhoneStatusCallback(this), new PhoneStatusErrorListener(this));
  }

  @Override
  public void onSubmit()
  {
    String phone = this.phoneEdit.getText().toString();
    // The code is trimmed but the phone is sent as typed, and the appeal id comes from
    // preferences. The phone is also handed to the callback so it can be stored once the server
    // accepts it.
    SessionApi.getInstance().setUserPhone(this, phone, this.codeEdit.getText().toString().trim(), PreferenceStore.getString(CommonPreference.KEY_APPEAL_ID),
        new SetPhoneCallback(this, phone), new SetPhoneErrorListener(this));
  }

  @Override
  public void onSendCode()
  {
    SessionApi.getInstance().sendPhoneToken(this, this.phoneEdit.getText().toString(), 2, new SendCodeCallback(this), new SendCodeErrorListener(this));
  }

  static class PhoneStatusCallback
    implements ResultCallback
  {
    final ModifyPhoneActivity activity;

    PhoneStatusCallback(ModifyPhoneActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void callback(Object result)
    {
      onPhoneStatus((TimestampCount)result);
    }

    /**
     * Example: count 1 enables the get-code button, while count 0 or 2 shows the account-exists
     * toast and leaves the button as it was. A null result also enables the button.
     */
    public void onPhoneStatus(TimestampCount result)
    {
      this.activity.waitingDialog.dismissWaiting();
      if ((result != null) && (result.count != 1))
      {
        DialogHelper.showToast(this.activity.getString(R.string.modify_password_account_exist_content));
        return;
      }
      this.activity.getCodeButton.setEnabled(true);
    }
  }

  static class PhoneStatusErrorListener extends NetErrorListener
  {
    final ModifyPhoneActivity activity;

    PhoneStatusErrorListener(ModifyPhoneActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetError error)
    {
      this.activity.waitingDialog.dismissWaiting();
      // A NETWORK_ERROR code is shown as the phone-number-format message from resources; any other
      // code shows the server's own error text.
      if (error.getErrorCode() == NetErrorCodes.NETWORK_ERROR)
      {
        DialogHelper.showToastWithFlag(this.activity, this.activity.getString(R.string.modify_password_phone_number_not_standard), false);
        return;
      }
      DialogHelper.showToastWithFlag(this.activity, error.getErrorCode().getErrorInfo(), false);
    }
  }

  static class SetPhoneCallback
    implements ResultCallback
  {
    final ModifyPhoneActivity activity;
    final String phone;

    SetPhoneCallback(ModifyPhoneActivity activity, String phone)
    {
      this.activity = activity;
      this.phone = phone;
    }

    @Override
    public void callback(Object result)
    {
      onPhoneChanged((TextValue)result);
    }

    /**
     * Assumes a logged-in user, since the cached user info is used without a null check. The
     * server result is not read. The phone captured at submit time is stored both in the login
     * cache and under KEY_PHONE_NUMBER so the two agree, and RESULT_OK is set before the clear-top
     * jump to the settings screen.
     */
    public void onPhoneChanged(TextValue result)
    {
      UserInfo userInfo = LoginManager.getInstance().getUserInfo();
      userInfo.phone = this.phone;
      LoginManager.getInstance().saveUserInfo(userInfo);
      PreferenceStore.putString(CommonPreference.KEY_PHONE_NUMBER, this.phone);
      DialogHelper.showToastWithFlag(this.activity, TextUtils.isEmpty(this.activity.hintText) ? "" : this.activity.hintText, false);
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.startActivity(UserMoreSettingActivity.createClearTopIntent(this.activity));
    }
  }

  static class SetPhoneErrorListener extends NetErrorListener
  {
    final ModifyPhoneActivity activity;

    SetPhoneErrorListener(ModifyPhoneActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetError error)
    {
      // Error number 21021 restarts the flow at the phone-change index screen with clear-top. The
      // toast with the server text is shown for every error, including that one.
      if (error.getErrorCode().getErrorNo() == 21021)
        this.activity.startActivity(ModifyPhoneIndexActivity.createIntentClearTop(this.activity));
      DialogHelper.showToast(error.getErrorCode().getErrorInfo());
    }
  }

  static class SendCodeCallback
    implements ResultCallback
  {
    final ModifyPhoneActivity activity;

    SendCodeCallback(ModifyPhoneActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void callback(Object result)
    {
      onCodeSent((TextValue)result);
    }

    /**
     * Only confirms the send; the returned value is not read.
     */
    public void onCodeSent(TextValue result)
    {
      DialogHelper.showToastResource(this.activity, R.string.passport_send_verify_code_success, false);
    }
  }

  static class SendCodeErrorListener extends NetErrorListener
  {
    final ModifyPhoneActivity activity;

    SendCodeErrorListener(ModifyPhoneActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetError error)
    {
      // Error display is left to handleError inherited from BaseModifyActivity.
      this.activity.handleError(error);
    }
  }
}
