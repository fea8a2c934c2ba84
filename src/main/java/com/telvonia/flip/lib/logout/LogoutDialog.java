/*
 * Shows a blocking logout prompt over the live activity and turns its single button into a
 * re-login request. LogoutPlugin creates one instance and calls show. The dialog is built on the
 * first show and reused until dismiss drops it. Its button handler calls back into the plugin's
 * requester.
 */
package com.telvonia.flip.lib.logout;

import android.view.WindowManager;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.R;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

public class LogoutDialog implements DialogClickListener {
    /**
     * Built lazily in show and kept across calls; only dismiss resets it to null, so the next show
     * rebuilds it.
     */
    private MDialog dialog = null;
    private LogoutPlugin plugin = null;

    LogoutDialog(LogoutPlugin plugin) {
        this.plugin = plugin;
    }

    public void show() {
        // Without the plugin's input there is no activity to build the dialog from, so nothing is
        // shown.
        if (plugin == null || plugin.input == null) {
            return;
        }
        if (dialog == null) {
            // The dialog cannot be cancelled and ignores outside touches, so the positive button,
            // handled by onClick, is the way to close it.
            MDialogBuilder builder = new MDialogBuilder(plugin.input.activity)
                    .contentRes(R.string.live_ui_logout_dialog_text)
                    .title(plugin.input.activity.getString(R.string.live_ui_logout_dialog_title))
                    .positiveTextRes(R.string.live_ui_logout_dialog_btn)
                    .onPositive(this)
                    .cancelable(false)
                    .canceledOnTouchOutside(false);
            dialog = builder.build();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            }
        }

        // Any waiting spinner on the activity is closed first so it does not stay over the prompt.
        dismissLoading(plugin.input.activity);

        dialog.show();
    }

    private void dismissLoading(LiveBaseActivity activity) {
        if (activity != null) {
            activity.getLoadingDialog().dismissWaitingDialog();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onClick(MDialog mDialog, DialogAction dialogAction) {
        // Only the positive action is registered, so every click asks the requester to log in
        // again and then closes the dialog. The field is not cleared, so a later show reuses this
        // instance.
        plugin.requester.reLogin();
        mDialog.dismiss();
    }
}
