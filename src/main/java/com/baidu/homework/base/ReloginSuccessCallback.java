/*
 * Completes a relogin started by ReloginDialogListener. The new token is stored before the login
 * manager and the event bus are told, so anything reacting to the login event reads the fresh
 * token.
 */
package com.baidu.homework.base;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.eventbus.events.payloads.LoginStatusEvent;
import com.dradenor.api.model.TextValue;

class ReloginSuccessCallback implements ResultCallback {
    final ReloginDialogListener outer;

    ReloginSuccessCallback(ReloginDialogListener reloginDialogListener) {
        this.outer = reloginDialogListener;
    }

    @Override
    public void callback(Object o) {
        // The cast throws ClassCastException if SessionApi hands back anything other than a
        // TextValue or null.
        onReloginSuccess((TextValue) o);
    }

    public void onReloginSuccess(TextValue textValue) {
        if (textValue != null) {
            StatManager.trackEvent("RELOGIN_RELOGIN_SUCCESS");
            PassportManager.getInstance().setToken(textValue.value);
            LoginManager.onLoginStateChanged(true);
            EventBus.post(new LoginStatusEvent(true));
            DialogHelper.showToast(AppContext.getApplication().getString(R.string.login_expired_toast));
        }
        // This cleanup runs even for a null result: both dialogs close and alive is cleared, while
        // the login state stays as it was.
        this.outer.dialog.dismissWaiting();
        this.outer.dialog.dismissMessageDialog();
        this.outer.activity.alive = false;
    }
}
