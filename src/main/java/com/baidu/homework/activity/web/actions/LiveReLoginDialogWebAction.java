/*
 * Shows a re-login dialog and, when the right button is tapped, renews the session with a
 * SessionReLogin request. On a non-null response it stores the new token, reloads the calling
 * WebView, closes both dialogs, posts event code 10 and, if the page asked for it, replies with
 * res 1 or 0. On a network error, expired or missing logins go to LoginManager. NEED_RETRY keeps
 * the dialog open for another tap, and any other error closes it after a toast. The DialogHelper
 * is static, so every instance shares one dialog state.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.baidu.homework.common.net.model.v1.SessionReLogin$Input;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.eventbus.events.EventBus;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveReLoginDialogWebAction extends WebAction {
    /**
     * Held weakly so a pending reply does not keep the page's callback alive; it is set only when
     * the params carry needCallBack 1.
     */
    WeakReference<JsCallback> mReturnCallbackReference;

    /**
     * Static and shared, so its showing state blocks a second dialog from any instance of this
     * action.
     */
    static DialogHelper mDialogUtil = new DialogHelper();

    private static final String errorInfo = "你的账号已在别处登录，点击重新登录后可继续使用";

    @Override
    public void onAction(final Activity activity, JSONObject params,
            final JsCallback returnCallback) throws JSONException {
		if (params != null){
			int needCallBack = params.optInt("needCallBack");
			if (needCallBack == 1){
				mReturnCallbackReference = new WeakReference<JsCallback>(returnCallback);
			}
		}
		if (mDialogUtil == null){
			mDialogUtil = new DialogHelper();
		}
		// If a message dialog is already up, the call does nothing, so repeated requests from the
		// page do not stack dialogs.
		if (!mDialogUtil.isMessageDialogShowing()){
			mDialogUtil.showMessageDialogFull(activity, AppContext.getApplication().getString(R.string.dialog_title),
					"", AppContext.getApplication().getString(R.string.dialog_right_button),
					new DialogButtonListener() {
						// Neither the left button nor the cancel listener takes any action.
						@Override
						public void OnLeftButtonClick() {

						}

						@Override
						public void OnRightButtonClick() {
							StatManager.trackEvent("RELOGIN_RELOGIN_BUTTON_CLICK");
							// The waiting indicator covers the request and is dismissed in both
							// the response and the error listener.
							mDialogUtil.showWaitingCancelable(activity,
								AppContext.getApplication().getString(R.string.waiting_hint), false);
							NetRequestHelper.request(AppContext.getApplication(), SessionReLogin$Input.buildInput(), new NetResponseListener<SessionReLogin>() {
								@Override
								public void onResponse(SessionReLogin response) {
									// A null response leaves isSuccess false: the dialogs still
									// close and a waiting page gets res 0.
									boolean isSuccess = false;
									if(response != null) {
										StatManager.trackEvent("RELOGIN_RELOGIN_SUCCESS");
										isSuccess = true;
										PassportManager.getInstance().setToken(response.zybuss);
										DialogHelper.showToast(AppContext.getApplication().getString(R.string.login_again_success));

										// The WebView comes from the strongly held returnCallback,
										// so the page reloads even when no reply was requested.
										WebView webView = returnCallback.getWebView();
										if (webView != null) {
											webView.reload();
										}

									}
									mDialogUtil.dismissWaiting();
									mDialogUtil.dismissMessageDialog();

									EventBus.postCode(10);
									// Replies only if a callback was stored and has not been
									// collected; for example, a success with needCallBack 1 sends
									// {"res":1}.
									if (mReturnCallbackReference != null && mReturnCallbackReference.get() != null) {
										try {
											int res = 0;
											if(isSuccess) {
												res = 1;
											}
											JSONObject returnJson = new JSONObject();
											returnJson.put("res",res);
											mReturnCallbackReference.get().respond(returnJson);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
							}, new NetErrorListener() {
								@Override
								public void onErrorResponse(NetError error) {
									mDialogUtil.dismissWaiting();
									// Login required or expired is handed to LoginManager and
									// closes the dialog; NEED_RETRY shows only a toast and leaves
									// the dialog up; any other error shows a toast and closes it.
									if (error.getErrorCode() == NetErrorCodes.LOGIN_REQUIRED
											|| error.getErrorCode() == NetErrorCodes.LOGIN_EXPIRED) {
										LoginManager.getInstance().handleLoginExpired("", "", false, false);
										mDialogUtil.dismissMessageDialog();
									} else if (error.getErrorCode() == NetErrorCodes.NEED_RETRY) {
										DialogHelper.showToast(error.getErrorCode().getMessage());
									} else {
										DialogHelper.showToast(error.getErrorCode().getMessage());
										mDialogUtil.dismissMessageDialog();
									}
								}
							});
						}
					}, errorInfo, false, false,
					new DialogInterface.OnCancelListener(){

						@Override
						public void onCancel(DialogInterface dialog) {

						}
					},null,false,false);
		}
	}

}
