/*
 * Handles the only button of the relogin dialog on live activities. It records the click, tells
 * the login manager the session expired with both flags false, dismisses the dialog and clears the
 * activity's alive flag, so a later relogin error can prompt again.
 */
package com.baidu.homework.base;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatManager;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;

class ReloginCloseListener implements DialogClickListener {
    final ReloginHandler outer;
    final BaseActivity activity;

    ReloginCloseListener(ReloginHandler reloginHandler, BaseActivity baseActivity) {
        this.outer = reloginHandler;
        this.activity = baseActivity;
    }

    @Override
    public void onClick(MDialog mDialog, DialogAction dialogAction) {
        StatManager.trackEvent("REGLOGIN_CLOSE_BUTTON_CLICK");
        LoginManager.getInstance().handleLoginExpired("", "", false, false);
        mDialog.dismiss();
        this.activity.alive = false;
    }
}
