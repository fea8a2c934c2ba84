/*
 * Button handler for the standard relogin dialog. The left button does nothing. The right button
 * records the click, shows a waiting indicator through the shared dialog helper and starts a
 * relogin through SessionApi. The success and error callbacks reach back through this object's
 * dialog and activity fields to close the dialogs and clear the alive flag.
 */
package com.baidu.homework.base;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.dradenor.api.SessionApi;

class ReloginDialogListener implements DialogButtonListener {
    final BaseActivity activity;
    final DialogHelper dialog;
    final ReloginHandler outer;

    ReloginDialogListener(ReloginHandler reloginHandler, DialogHelper dialogHelper, BaseActivity baseActivity) {
        this.outer = reloginHandler;
        this.dialog = dialogHelper;
        this.activity = baseActivity;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        StatManager.trackEvent("RELOGIN_RELOGIN_BUTTON_CLICK");
        this.dialog.showWaitingCancelable(this.activity, AppContext.getApplication().getString(R.string.login_expired_loading), false);
        SessionApi.getInstance().reLogin(AppContext.getApplication(), new ReloginSuccessCallback(this), new ReloginErrorListener(this));
    }
}
