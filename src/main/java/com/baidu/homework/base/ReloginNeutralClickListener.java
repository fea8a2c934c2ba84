/*
 * Close-button handler for the standard relogin dialog, matching the live dialog's button. It
 * records the click, tells the login manager the session expired with both flags false, closes the
 * message dialog and clears the activity's alive flag so the prompt can appear again.
 */
package com.baidu.homework.base;

import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;

class ReloginNeutralClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final DialogHelper dialog;
    final ReloginHandler outer;

    ReloginNeutralClickListener(ReloginHandler reloginHandler, DialogHelper dialogHelper, BaseActivity baseActivity) {
        this.outer = reloginHandler;
        this.dialog = dialogHelper;
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        StatManager.trackEvent("REGLOGIN_CLOSE_BUTTON_CLICK");
        LoginManager.getInstance().handleLoginExpired("", "", false, false);
        this.dialog.dismissMessageDialog();
        this.activity.alive = false;
    }
}
