/*
 * Handles a failed relogin: the waiting indicator is always dismissed first, and then the outcome
 * depends on the error code.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;

class ReloginErrorListener extends NetErrorListener {
    final ReloginDialogListener outer;

    ReloginErrorListener(ReloginDialogListener reloginDialogListener) {
        this.outer = reloginDialogListener;
    }

    @Override
    public void onErrorResponse(NetError netError) {
        this.outer.dialog.dismissWaiting();
        // These two codes mean the session is gone: the login manager is told with both flags
        // false, the message dialog closes and alive is cleared.
        if (netError.getErrorCode() == NetErrorCodes.SESSION_EXPIRED || netError.getErrorCode() == NetErrorCodes.UNAUTHORIZED) {
            LoginManager.getInstance().handleLoginExpired("", "", false, false);
            this.outer.dialog.dismissMessageDialog();
            this.outer.activity.alive = false;
        } else if (netError.getErrorCode() == NetErrorCodes.SILENT_ERROR) {
            DialogHelper.showToast(netError.getErrorCode().getErrorInfo());
        } else {
            // Any other error shows its message and closes the dialog but leaves the login state
            // unchanged.
            DialogHelper.showToast(netError.getErrorCode().getErrorInfo());
            this.outer.dialog.dismissMessageDialog();
            this.outer.activity.alive = false;
        }
    }
}
