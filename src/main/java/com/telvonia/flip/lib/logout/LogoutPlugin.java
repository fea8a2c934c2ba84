/*
 * Owns the logout flow for one activity. It holds the input with the local login time and the
 * requester callbacks, which LogoutParser and LogoutDialog read through its package-private
 * fields. It creates the dialog on demand and dismisses it on destroy, and it keeps a
 * pending-logout flag with plain getters and a setter.
 */
package com.telvonia.flip.lib.logout;

import com.baidu.homework.livecommon.base.LiveBasePresenter;
import com.telvonia.flip.lib.logout.input.LogoutInput;
import com.telvonia.flip.lib.logout.input.LogoutRequester;

public class LogoutPlugin extends LiveBasePresenter {
    boolean logoutPending = false;
    LogoutInput input;
    LogoutRequester requester;
    private LogoutDialog logoutDialog;

    public LogoutPlugin(LogoutInput inputer,
                        LogoutRequester requester) {
        super(inputer.activity);
        this.input = inputer;
        this.requester = requester;
    }

    public void showLogoutDialog() {
        // One dialog per plugin, created on the first request; repeated calls just show it again.
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(this);
        }
        logoutDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a showing dialog and drops the reference, so a later showLogoutDialog starts
        // fresh.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    public boolean isLogoutPending() {
        // Returns the same value as getLogoutPending.
        return getLogoutPending();
    }

    public void setLogoutPending(boolean logoutPending) {
        this.logoutPending = logoutPending;
    }

    public boolean getLogoutPending() {
        return logoutPending;
    }
}
