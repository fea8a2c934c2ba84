/*
 * Second step of binding a phone number. It reads the number from the intent and lets the user
 * request an SMS code for it, then submit that code to bind the number to the logged-in account.
 * The send flow and the bind flow both store their in-flight call in the shared request field, so
 * cancelling either waiting dialog cancels whichever request was issued last. The send button
 * starts disabled, and a countdown starts as soon as the views are built. A successful bind writes
 * the phone into the cached user info and finishes with a result.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UserBindPhone;
import com.baidu.homework.common.net.model.v1.UserBindPhone$Input;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode$Input;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.StringUtils;

public class UserBindVerificationCodeActivity extends TitleActivity {

	EditText phoneInput;
	String phoneNumber;
	BindCodeCountDown countDownTimer;
	private TextView sendCodeView;
	TextView tipView;
	/**
	 * Holds the latest request from either flow. A newer request overwrites it, so the cancel
	 * listeners can only reach the most recent one.
	 */
	Request request;
	DialogHelper loadingDialog = new DialogHelper();

	/**
	 * Stores the number under the phone_number extra that onCreate reads back. That number is used
	 * both for sending the code and for binding.
	 */
	public static Intent createIntent(Context context,String phoneNumber){
		Intent intent = new Intent(context,UserBindVerificationCodeActivity.class);
		intent.putExtra("phone_number", phoneNumber);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null){
			// With no intent, phoneNumber stays null and is still passed to the tip text and to
			// both requests.
			phoneNumber = intent.getStringExtra("phone_number");
		}
		setContentView(R.layout.user_bind_phone_vcode);
		((TextView)findViewById(R.id.tip_text)).setText(getString(R.string.user_bind_phone_text_format, phoneNumber));
		initViews();
	}

	protected void initViews() {

		setTitleText(R.string.title_step);
		phoneInput = (EditText) findViewById(R.id.et_identifying_code);
		tipView = (TextView)findViewById(R.id.tips);
		sendCodeView = (TextView) findViewById(R.id.send_identifying_code);
		sendCodeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 发送验证码
				setSendCodeDisabled(true);
				// The waiting dialog is cancelable. Cancelling it aborts the send request and
				// re-enables the button so the user can retry.
				loadingDialog.showWaitingDialog(UserBindVerificationCodeActivity.this, null, getString(R.string.send_check_code_tip), true, false, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (request != null) {
							request.cancel();
						}
						setSendCodeDisabled(false);
					}
				});

				UserGetBindVcode$Input input = UserGetBindVcode$Input.buildInput(phoneNumber);
				request = NetRequestHelper.request(UserBindVerificationCodeActivity.this, input, new NetResponseListener<UserGetBindVcode>() {

					@Override
					public void onResponse(UserGetBindVcode result) {
						loadingDialog.dismissWaiting();
						DialogHelper.showToastWithFlag(UserBindVerificationCodeActivity.this, getString(R.string.send_success),false);
						// The countdown restarts only after the server accepts the send. The
						// button was disabled before the request and is not re-enabled on this
						// path.
						countDownTimer.start();
					}
				},
				new NetErrorListener(){
					@Override
					public void onErrorResponse(NetError error) {
						// 发送失败，恢复发送按钮
						loadingDialog.dismissWaiting();
						setSendCodeDisabled(false);
						DialogHelper.showToastWithFlag(UserBindVerificationCodeActivity.this, getString(R.string.send_fail),false);
					}
				});
			}
		});
		// The send button starts disabled. Within this class it is re-enabled only when a send
		// fails or its waiting dialog is cancelled.
		sendCodeView.setEnabled(false);
		((Button) findViewById(R.id.check_verification_code_btn)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 绑定手机号接口
				Editable identifyingCode = phoneInput.getText();
				// getText can return null, so null maps to a null string, which the isEmpty check
				// below then catches.
				String input = identifyingCode == null ? null : identifyingCode.toString();

				if(TextUtils.isEmpty(input)){
					DialogHelper.showToastWithFlag(UserBindVerificationCodeActivity.this, getString(R.string.msg_input_verifycode),false);
					return;
				}

				// Non-empty input is checked for format before any network call, and an invalid
				// code only shows a toast.
				if(!StringUtils.isValidVerifyCode(input)){
					DialogHelper.showToastWithFlag(UserBindVerificationCodeActivity.this, getString(R.string.msg_verifycode_error),false);
					return;
				}

				// Unlike the send flow, cancelling this dialog aborts the bind request without
				// touching the send button.
				loadingDialog.showWaitingDialog(UserBindVerificationCodeActivity.this, null, getString(R.string.bind_checkcode), true, false, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (request != null) {
							request.cancel();
						}
					}
				});
				com.baidu.homework.common.net.model.v1.UserBindPhone$Input uploadInfo = UserBindPhone$Input.buildInput(input,phoneNumber);
				request = NetRequestHelper.request(UserBindVerificationCodeActivity.this, uploadInfo, new NetResponseListener<UserBindPhone>() {

					@Override
					public void onResponse(UserBindPhone result) {
						StatManager.trackEvent("USER_PHONE_BIND");
						loadingDialog.dismissWaiting();
						DialogHelper.showToastWithFlag(UserBindVerificationCodeActivity.this, getString(R.string.certify_success),false);
						UserInfo userInfo = LoginManager.getInstance().getUserInfo();
						// The cached user info is updated with the bound number and saved, so
						// later reads through LoginManager return the new phone without a refetch.
						userInfo.phone = phoneNumber;
						LoginManager.getInstance().saveUserInfo(userInfo);
						Intent intent = new Intent(UserBindVerificationCodeActivity.this,UserBindPhoneNumberActivity.class);
						// Returns result code 8738 to the caller with an intent addressed to
						// UserBindPhoneNumberActivity, then closes this step.
						setResult(8738,intent);
						finish();

					}
				}, new NetErrorListener() {

					@Override
					public void onErrorResponse(NetError error) {
						loadingDialog.dismissWaiting();
						// The toast shows the error info carried by the error code. The typed code
						// is not cleared, so the user can correct it and resubmit.
						DialogHelper.showToastWithFlag(UserBindVerificationCodeActivity.this, error.getErrorCode().getErrorInfo(),false);
					}
				});
			}
		});
		// 60*1000 gives a 60000 ms total with a 1000 ms interval, i.e. 60 one-second ticks, and it
		// is started immediately.
		countDownTimer = new BindCodeCountDown(this,60*1000,1000);
		countDownTimer.start();
	}

	/**
	 * Changes the enabled state and text color together so they always match: false enables the
	 * button, true disables it.
	 */
	private void setSendCodeDisabled(boolean disabled) {
		if(!disabled) {
			sendCodeView.setEnabled(true);
			sendCodeView.setTextColor(Color.parseColor("#1CD0f7"));
		}else {
			sendCodeView.setEnabled(false);
			sendCodeView.setTextColor(Color.parseColor("#B1B1B1"));
		}
	}

}
