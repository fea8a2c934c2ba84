/*
 * Handles session expiry reported by homework and final-exam pages: it clears the host's waiting
 * dialog, then offers a relogin dialog whose message text comes from the page. The relogin button
 * sends SessionReLogin through NetRequestHelper; success stores the returned token in
 * PassportManager, and errors are split into expired-session, retry and other cases. After success
 * and after every error, refreshCountDownTime reloads the countdown, which has an effect only when
 * the host is a FinalExamActivity. Unlike HXLoginDialogAction, it posts no EventBus events and
 * sets no alive flag.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.lesson.detail.finalexam.FinalExamActivity;
import com.baidu.homework.activity.live.lesson.homework.mixture.HomeworkMixtureActivty;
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
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONObject;

public class HomeworkAndFinalExamLoginAction extends WebAction {

    /**
     * Key of the message text supplied by the page; optString gives "" when it is absent, which
     * leaves the dialog message empty.
     */
    private static final String INPUT_ERROR_INFO = "errorInfo";

    @Override
    public void onAction(final Activity activity, JSONObject params,
            JsCallback jsCallback) {

        LiveLogger.debug("HomeworkAndFinalExamLoginAction onAction params=[" + params + "]");

        String errorInfo = params.optString(INPUT_ERROR_INFO);
        // Only these two hosts have a waiting dialog to clear; any other activity goes straight to
        // the relogin dialog.
        if (activity instanceof FinalExamActivity) {
            ((FinalExamActivity) activity).dismissWaitingDialog();
        } else if (activity instanceof HomeworkMixtureActivty) {
            ((HomeworkMixtureActivty) activity).dismissWaitingDialog();
        }

        final DialogHelper dialogHelper = new DialogHelper();
        if (dialogHelper.isMessageDialogShowing()) {
            return;
        }

        dialogHelper.showMessageDialogFull(activity,
                AppContext.getApplication().getString(R.string.login_dialog_title),
                "",
                AppContext.getApplication().getString(R.string.login_dialog_reloginbutton),
                new DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {

                    }

                    @Override
                    public void OnRightButtonClick() {
                        StatManager.trackEvent("RELOGIN_RELOGIN_BUTTON_CLICK");
                        dialogHelper.showWaitingCancelable(activity,
                                AppContext.getApplication().getString(R.string.login_dialog_relogin_loading), false);
                        // The request runs on the application context, not on the activity.
                        NetRequestHelper.execute(
                                AppContext.getApplication(),
                                SessionReLogin$Input.buildInput(),
                                new NetResponseListener<SessionReLogin>() {

                                    @Override
                                    public void onResponse(SessionReLogin t) {
                                        // A null response skips the token and the toast, but the
                                        // dialogs still close and the countdown still reloads.
                                        if (t != null) {
                                            StatManager.trackEvent("RELOGIN_RELOGIN_SUCCESS");
                                            // The response's zybuss field is stored as the new
                                            // session token.
                                            PassportManager.getInstance().setToken(t.zybuss);
                                            DialogHelper.showToast(
                                                    AppContext.getApplication().getString(R.string.login_dialog_Toast_content));
                                        }

                                        dialogHelper.dismissWaiting();
                                        dialogHelper.dismissMessageDialog();
                                        // The countdown reload follows success and every error
                                        // branch, including the retry case where the dialog stays
                                        // open.
                                        refreshCountDownTime(activity);
                                    }
                                }, new NetErrorListener() {
                                    @Override
                                    public void onErrorResponse(NetError error) {
                                        dialogHelper.dismissWaiting();
                                        // An expired session or a not-logged-in state goes to
                                        // LoginManager's expired-login flow, and the dialog
                                        // closes.
                                        if (error.getErrorCode() == NetErrorCodes.SESSION_EXPIRED || error.getErrorCode() == NetErrorCodes.NOT_LOGGED_IN) {
                                            LoginManager.getInstance().handleLoginExpired("", "", false, false);
                                            dialogHelper.dismissMessageDialog();
                                        } else if (error.getErrorCode() == NetErrorCodes.RELOGIN_RETRY_ERROR) {
                                            // A retry error shows a toast only and keeps the
                                            // dialog open for another attempt.
                                            DialogHelper.showToast(error.getErrorCode().getErrorInfo());
                                        } else {
                                            // Any other error shows its message and closes the
                                            // dialog without the expired-login flow.
                                            DialogHelper.showToast(error.getErrorCode().getErrorInfo());
                                            //登录结果为错误
                                            dialogHelper.dismissMessageDialog();
                                        }
                                        refreshCountDownTime(activity);
                                    }
                                });
                    }
                }, errorInfo, false, false, new DialogInterface.OnCancelListener() {

                    // Cancelling the dialog has no effect of its own.
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                },
                null, false, false);
    }

    /**
     * Only a FinalExamActivity host reloads its countdown WebView; any other host, including
     * HomeworkMixtureActivty, is left as it is.
     */
    public void refreshCountDownTime(Activity activity) {
        if (activity instanceof FinalExamActivity) {
            ((FinalExamActivity) activity).reloadCountdownWebView();
        }
    }

}
