/*
 * Sets the account password after phone verification, using the phone and code passed in the
 * intent. Two text watchers enable the complete button once both fields hold text, and they and
 * two focus listeners show a length hint as the user types. On submit, validateInput checks length
 * and then equality before the double-hashed password goes to SessionApi.setPassword. Success or
 * the skip link then routes by passwordType: 1 opens the index screen and finishes, 3 just
 * finishes, and other values stay on this screen.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextValue;

public class RegisterUserSetPasswordActivity extends TitleActivity
  implements View.OnClickListener
{
  /**
   * Static, so it outlives the activity, and onCreate prepends the verify-code fragment's tag each
   * time. With that tag X, the first onCreate gives X__ and a second one gives X__X__.
   */
  public static String pageTag = "";

  View clearConfirmButton;
  int passwordType;
  private TextView titleText;
  private String verifyCode;
  private String phoneNumber;
  private Request request;
  private boolean showSkip;
  TextView errorText;
  EditText passwordInput;
  EditText confirmPasswordInput;
  Button submitButton;
  View clearPasswordButton;
  DialogHelper loadingDialog = new DialogHelper();

  public static Intent createIntent(Context context, String verifyCode, String phoneNumber, int passwordType, boolean showSkip)
  {
    Intent intent = new Intent(context, RegisterUserSetPasswordActivity.class);
    intent.putExtra("INPUT_VERIFY_CODE", verifyCode);
    intent.putExtra("INPUT_PHONE_NUMBER", phoneNumber);
    intent.putExtra("INPUT_MODIFY_PASSWORD_TYPE", passwordType);
    intent.putExtra("SHOW_SKIP", showSkip);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_user_set_password);
    pageTag = UserVerifyCodeFragment.pageTag + "__" + pageTag;
    readIntentExtras();
    LiveStatHelper.track("", UserPassportActivity.statPage, "", "", pageTag, new String[0]);
    setTitleBarShown(false);
    // The order matters. The layout must be set before initViews looks up views, extras must be
    // read before initTitle picks text from passwordType, and initViews must assign the fields
    // that bindListeners attaches to.
    initViews();
    initTitle();
    bindListeners();
  }

  private void readIntentExtras()
  {
    this.verifyCode = getIntent().getStringExtra("INPUT_VERIFY_CODE");
    this.phoneNumber = getIntent().getStringExtra("INPUT_PHONE_NUMBER");
    // A missing type defaults to 1, the register case that opens the index screen after success or
    // skip.
    this.passwordType = getIntent().getIntExtra("INPUT_MODIFY_PASSWORD_TYPE", 1);
    this.showSkip = getIntent().getBooleanExtra("SHOW_SKIP", false);
  }

  private void initViews()
  {
    TextView skipText = (TextView)findViewById(R.id.tv_right_skip);
    this.errorText = ((TextView)findViewById(R.id.tv_password_hint));
    this.passwordInput = ((EditText)findViewById(R.id.et_password));
    this.confirmPasswordInput = ((EditText)findViewById(R.id.et_password_again));
    this.submitButton = ((Button)findViewById(R.id.btn_complete));
    this.titleText = ((TextView)findViewById(R.id.tv_hint_content));
    this.clearPasswordButton = findViewById(R.id.clear_btn_1);
    this.clearPasswordButton.setOnClickListener(this);
    this.clearConfirmButton = findViewById(R.id.clear_btn_2);
    this.clearConfirmButton.setOnClickListener(this);
    skipText.setOnClickListener(this);
    // Starts disabled; only the text watchers turn it on, once both fields hold text.
    this.submitButton.setEnabled(false);
    this.submitButton.setOnClickListener(this);
  }

  private void initTitle()
  {
    // Type 1 gets the register hint; every other type gets the login hint.
    this.titleText.setText(this.passwordType == 1 ? getString(R.string.set_password_register_hint_content) : getString(R.string.set_password_login_hint_content));
  }

  private void bindListeners()
  {
    this.passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    this.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    this.confirmPasswordInput.setOnFocusChangeListener(new ConfirmFocusListener(this));
    this.confirmPasswordInput.addTextChangedListener(new ConfirmTextWatcher(this));
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.tv_right_skip:
      LiveStatHelper.track("", UserPassportActivity.statPage, "", "", pageTag, new String[0]);
      PreferenceStore.putBoolean(CommonPreference.IS_CLICK_SKIP_IN_LOGIN_PAGE, true);
      StatManager.trackEvent("REGISTER_SKIP_BUTTON_CLICK");
      // Each case returns, so a skip click never falls through to the clear-button cases. Type 1
      // goes to the index screen and type 3 closes. Any other type stays on this screen, with the
      // skip flag still saved.
      switch (this.passwordType)
      {
      case 1:
        startActivity(IndexActivity.createIntent(this));
        finish();
        return;
      case 3:
        finish();
        return;
      default:
        return;
      }
    case R.id.clear_btn_1:
      // Clearing fires the password watchers, which hide this clear button and update the hint and
      // the submit state.
      this.passwordInput.setText("");
      break;
    case R.id.clear_btn_2:
      this.confirmPasswordInput.setText("");
      break;
    case R.id.btn_complete:
      submitPassword();
      break;
    default:
      break;
    }
  }

  private void submitPassword()
  {
    // Nothing is sent when validation fails, because validateInput has already shown the reason.
    if (validateInput())
    {
      this.loadingDialog.showWaitingCancelable(this, "", true);
      // Only one request is kept: any earlier one still in flight is cancelled before the new call
      // replaces it.
      if (this.request != null)
        this.request.cancel();
      // The password is sent hashed twice
      String password = StringUtils.hash(StringUtils.hash(this.passwordInput.getText().toString()));
      LiveStatHelper.track("", UserPassportActivity.statPage, "", "", pageTag, new String[0]);
      this.request = SessionApi.getInstance().setPassword(this, this.phoneNumber, password, this.verifyCode, "", 1, 1,
          new SetPasswordCallback(this), new SetPasswordErrorListener(this));
    }
  }

  /**
   * Length is checked before equality. Example: password abc12 (5 characters) shows the length
   * hint even if the confirmation matches. abc123 with confirmation abc124 shows the mismatch
   * text, and abc123 twice hides the hint and returns true.
   */
  private boolean validateInput()
  {
    boolean valid = false;
    String password = this.passwordInput.getText().toString();
    String confirmPassword = this.confirmPasswordInput.getText().toString();
    if (password.length() < 6)
    {
      this.errorText.setVisibility(View.VISIBLE);
      this.errorText.setText(getString(R.string.set_password_password_error_hint));
      DialogHelper.showToastWithFlag(this, getString(R.string.set_password_password_error_hint), false);
    }
    else if (!password.equals(confirmPassword))
    {
      this.errorText.setVisibility(View.VISIBLE);
      this.errorText.setText("两次输入的密码不一致");
      DialogHelper.showToastWithFlag(this, "", false);
    }
    else
    {
      this.errorText.setVisibility(View.GONE);
      valid = true;
    }
    return valid;
  }

  /**
   * The body is empty and does not call super, so the back key does nothing on this screen.
   */
  @Override
  public void onBackPressed()
  {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }

  static class PasswordFocusListener
    implements View.OnFocusChangeListener
  {
    final RegisterUserSetPasswordActivity activity;

    PasswordFocusListener(RegisterUserSetPasswordActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
      // Checks only when the field loses focus and only when it is not empty. Under 6 characters
      // shows the hint and 6 or more hides it; an empty field leaves the hint as it is.
      if ((!hasFocus) && (!TextUtils.isEmpty(this.activity.passwordInput.getText())))
      {
        if (this.activity.passwordInput.getText().length() < 6)
        {
          this.activity.errorText.setText(this.activity.getString(R.string.set_password_password_error_hint));
          this.activity.errorText.setVisibility(View.VISIBLE);
          return;
        }
        this.activity.errorText.setVisibility(View.GONE);
      }
    }
  }

  static class PasswordTextWatcher
    implements TextWatcher
  {
    final RegisterUserSetPasswordActivity activity;

    PasswordTextWatcher(RegisterUserSetPasswordActivity activity)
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
      // The EditTexts already hold the new text here. When both fields are non-empty, submit is
      // enabled and the hint is left alone. Otherwise the hint is shown when the confirmation has
      // 1 to 5 characters and the password is empty; in any other case it is hidden and submit
      // disabled. Example: the confirmation holds 123 and the password is cleared, so the hint
      // appears.
      if ((!TextUtils.isEmpty(this.activity.confirmPasswordInput.getText())) && (!TextUtils.isEmpty(this.activity.passwordInput.getText())))
      {
        this.activity.submitButton.setEnabled(true);
        return;
      }
      if ((this.activity.confirmPasswordInput.getText().length() > 0) && (this.activity.confirmPasswordInput.getText().length() < 6) && (TextUtils.isEmpty(this.activity.passwordInput.getText())))
      {
        this.activity.errorText.setText(this.activity.getString(R.string.set_password_password_error_hint));
        this.activity.errorText.setVisibility(View.VISIBLE);
        return;
      }
      this.activity.errorText.setVisibility(View.GONE);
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
      // The clear button shows only while the field has text.
      if ((text != null) && (text.length() != 0))
      {
        this.activity.clearPasswordButton.setVisibility(View.VISIBLE);
        return;
      }
      this.activity.clearPasswordButton.setVisibility(View.GONE);
    }
  }

  /**
   * Same check as PasswordFocusListener, applied to the confirmation field.
   */
  static class ConfirmFocusListener
    implements View.OnFocusChangeListener
  {
    final RegisterUserSetPasswordActivity activity;

    ConfirmFocusListener(RegisterUserSetPasswordActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
      if ((!hasFocus) && (!TextUtils.isEmpty(this.activity.confirmPasswordInput.getText())))
      {
        if (this.activity.confirmPasswordInput.getText().length() < 6)
        {
          this.activity.errorText.setText(this.activity.getString(R.string.set_password_password_error_hint));
          this.activity.errorText.setVisibility(View.VISIBLE);
          return;
        }
        this.activity.errorText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Mirror of PasswordTextWatcher with the two fields swapped, driving the confirmation field's
   * clear button.
   */
  static class ConfirmTextWatcher
    implements TextWatcher
  {
    final RegisterUserSetPasswordActivity activity;

    ConfirmTextWatcher(RegisterUserSetPasswordActivity activity)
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
      if ((!TextUtils.isEmpty(this.activity.passwordInput.getText())) && (!TextUtils.isEmpty(this.activity.confirmPasswordInput.getText())))
      {
        this.activity.submitButton.setEnabled(true);
        return;
      }
      if ((this.activity.passwordInput.getText().length() > 0) && (this.activity.passwordInput.getText().length() < 6) && (TextUtils.isEmpty(this.activity.confirmPasswordInput.getText())))
      {
        this.activity.errorText.setText(this.activity.getString(R.string.set_password_password_error_hint));
        this.activity.errorText.setVisibility(View.VISIBLE);
        return;
      }
      this.activity.errorText.setVisibility(View.GONE);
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
        this.activity.clearConfirmButton.setVisibility(View.VISIBLE);
        return;
      }
      this.activity.clearConfirmButton.setVisibility(View.GONE);
    }
  }

  static class SetPasswordCallback
    implements ResultCallback
  {
    final RegisterUserSetPasswordActivity activity;

    SetPasswordCallback(RegisterUserSetPasswordActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void callback(Object result)
    {
      onPasswordSaved((TextValue)result);
    }

    /**
     * Dismisses the loading dialog first, then turns on verify-code login and routes by
     * passwordType the same way as the skip link. The returned value is not read.
     */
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

  static class SetPasswordErrorListener extends NetErrorListener
  {
    final RegisterUserSetPasswordActivity activity;

    SetPasswordErrorListener(RegisterUserSetPasswordActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetError error)
    {
      // Dismisses the dialog so the user can submit again, and shows the server's error text as a
      // toast.
      this.activity.loadingDialog.dismissWaiting();
      DialogHelper.showToastWithFlag(this.activity, error.getErrorCode().getErrorInfo(), false);
    }
  }
}
