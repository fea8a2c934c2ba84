/*
 * Shows a relogin dialog when the page reports that the account is in use elsewhere, and runs the
 * relogin call from its button. onAction can first step the WebView back, then opens a message
 * dialog whose right button calls SessionApi.reLogin and whose close icon hands off to
 * LoginManager's expired-login handling. On success the new token goes to PassportManager, then
 * login-status and relogin events are posted on EventBus. Every exit except the retry error
 * dismisses the dialog and clears the host BaseActivity's alive flag, so the host must be a
 * BaseActivity for those casts to succeed.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.eventbus.events.payloads.LoginStatusEvent;
import com.telvonia.events.user.UserReLoginEvent;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TextValue;

import org.json.JSONException;
import org.json.JSONObject;

public class HXLoginDialogAction extends WebAction {

    /**
     * Fixed prompt used as the dialog's message, telling the user the account was logged in
     * elsewhere and that tapping relogin lets them continue.
     */
    private static final String errorInfo = "你的账号已在别处登录，点击重新登录后可继续使用";
    @Override
    public void onAction(final Activity activity, JSONObject params,
            JsCallback jsCallback) {
        // Stays false when "isClosed" is absent or not a boolean, because getBoolean throws and
        // the exception is only printed.
        boolean isClosed = false;
        try {
            isClosed = params.getBoolean("isClosed");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // With isClosed set, the WebView goes back one history entry, if there is one, before the
        // dialog appears.
        if (isClosed && jsCallback != null) {
            if (jsCallback.getWebView().canGoBack()) {
                jsCallback.getWebView().goBack();
            }
        }
        // This one helper instance is captured by every listener below, so they dismiss the same
        // waiting and message dialogs it opened.
        final DialogHelper dialogHelper = new DialogHelper();
        if (dialogHelper.isMessageDialogShowing()) {
            return;
        }        
        dialogHelper.showMessageDialogFull(activity,
                AppContext.getApplication().getString(R.string.login_dialog_title),
                "",
                AppContext.getApplication().getString(R.string.login_dialog_reloginbutton),
                new DialogButtonListener() {
                    // The left button has no action; only the right button and the close icon do
                    // anything.
                    @Override
                    public void OnLeftButtonClick() {

                    }

                    @Override
                    public void OnRightButtonClick() {
                        StatManager.trackEvent("RELOGIN_RELOGIN_BUTTON_CLICK");
                        dialogHelper.showWaitingCancelable(activity,
                                AppContext.getApplication().getString(R.string.login_dialog_relogin_loading), false);
                        SessionApi.getInstance().reLogin(
                                AppContext.getApplication(),
                                new ResultCallback<TextValue>() {
                                    @Override
                                    public void callback(TextValue data) {
                                        // A null result skips storing the token and posting
                                        // events, but the dialogs are still dismissed and alive is
                                        // still cleared, as on success.
                                        if(data != null){
                                            StatManager.trackEvent("RELOGIN_RELOGIN_SUCCESS");
                                            // The token is stored before the events are posted, so
                                            // code reacting to LoginStatusEvent already sees the
                                            // new token.
                                            PassportManager.getInstance().setToken(data.value);
                                            EventBus.post(new LoginStatusEvent(true));
                                            DialogHelper.showToast(
                                                    AppContext.getApplication().getString(R.string.login_dialog_Toast_content));
                                            EventBus.post(new UserReLoginEvent());
                                        }                                
                                        dialogHelper.dismissWaiting();
                                        dialogHelper.dismissMessageDialog();
                                        ((BaseActivity)activity).alive = false;
                                    }
                                },new NetErrorListener() {
                                    @Override
                                    public void onErrorResponse(NetError error) {
                                        // The waiting indicator is cleared first on every error
                                        // path, whatever the error code.
                                        dialogHelper.dismissWaiting();

                                        // An expired session or a not-logged-in state is handed to
                                        // the full expired-login flow before this dialog closes.
                                        if (error.getErrorCode() == NetErrorCodes.SESSION_EXPIRED || error.getErrorCode() == NetErrorCodes.NOT_LOGGED_IN) {
                                            LoginManager.getInstance().handleLoginExpired("", "", false ,false);
                                            dialogHelper.dismissMessageDialog();
                                            ((BaseActivity)activity).alive = false;
                                        } else if (error.getErrorCode() == NetErrorCodes.RELOGIN_RETRY_ERROR) {
                                            // A retry error only shows its message and leaves the
                                            // dialog open, so the user can tap relogin again.
                                            DialogHelper.showToast(error.getErrorCode().getErrorInfo());
                                        } else {
                                            // Any other error shows its message and closes the
                                            // dialog like an expired session, but without
                                            // LoginManager's expired-login handling.
                                            DialogHelper.showToast(error.getErrorCode().getErrorInfo());
                                            //登录结果为错误
                                            dialogHelper.dismissMessageDialog();
                                            ((BaseActivity)activity).alive = false;
                                        }
                                    }
                                });
                    }
                }, errorInfo, false ,false, new DialogInterface.OnCancelListener() {

                    // Cancelling the dialog has no effect of its own.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                },new DialogViewCallback().setCloseButton(R.drawable.z_close_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Closing is handled like an expired session: LoginManager takes over,
                        // then the dialog closes and alive is cleared.
                        StatManager.trackEvent("REGLOGIN_CLOSE_BUTTON_CLICK");
                        LoginManager.getInstance().handleLoginExpired("", "", false ,false);
                        dialogHelper.dismissMessageDialog();
                        ((BaseActivity)activity).alive = false;
                    }
                }), false, false);

    }

}
