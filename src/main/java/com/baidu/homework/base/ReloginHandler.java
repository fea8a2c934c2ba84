/*
 * Runs on the main looper and decides whether, and in which form, the relogin prompt appears. The
 * activity's alive flag is the guard: it is set here before a dialog is built, and only the close,
 * success and error listeners clear it, so while it is true any further relogin error shows
 * nothing. Live activities get a single-button dialog kept in the delegate's dialog field; other
 * base activities get the two-button message dialog from their own loading-dialog helper.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.LiveActivity;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialogBuilder;

// Shows the relogin prompt on the current top activity, at most once per activity at a time.
class ReloginHandler extends Handler {
    final AppNetworkDelegate outer;
    final String message;

    ReloginHandler(AppNetworkDelegate outer, Looper looper, String message) {
        super(looper);
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Activity topActivity = AppContext.getTopActivity();
        if (topActivity != null && (topActivity instanceof BaseActivity)) {
            BaseActivity baseActivity = (BaseActivity) topActivity;
            // Nothing is shown if a prompt is already up, the activity is finishing, the user is
            // logged out, or the activity intercepts the back key.
            if (!baseActivity.alive && !baseActivity.isFinishing() && LoginManager.getInstance().isLoggedIn() && !isBlockedActivity(baseActivity)) {
                // A live-base activity is prompted only when isKickOff returns true; otherwise the
                // error is dropped before alive is set.
                if ((baseActivity instanceof LiveBaseActivity) && !((LiveBaseActivity) baseActivity).isKickOff()) {
                    return;
                }
                // Set before the dialog is built, so a second message handled in the meantime sees
                // the flag and returns.
                baseActivity.alive = true;
                if (baseActivity instanceof LiveActivity) {
                    this.outer.dialog = new MDialogBuilder(baseActivity).title(AppContext.getApplication().getString(R.string.login_expired_page)).content(this.message).neutralText(AppContext.getApplication().getString(R.string.login_expired_btn)).onNeutral(new ReloginCloseListener(this, baseActivity)).build();
                    this.outer.dialog.getActionButton(DialogAction.NEUTRAL).setBackgroundResource(R.drawable.live_tv_form_normal);
                    this.outer.dialog.getActionButton(DialogAction.NEUTRAL).setTextColor(baseActivity.getResources().getColorStateList(R.color.rgb_64_200_255));
                    if (this.outer.dialog.getWindow() != null) {
                        // An application panel window is drawn above the window of the activity it
                        // is attached to.
                        this.outer.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                    }
                    this.outer.dialog.show();
                    StatManager.trackEvent("");
                    return;
                }
                DialogHelper loadingDialog = baseActivity.getLoadingDialog();
                // This helper also provides the waiting indicator and is handed to the listeners
                // so they can dismiss both dialogs. The close button takes the same expire path as
                // the live dialog's button.
                loadingDialog.showMessageDialogFull(baseActivity, AppContext.getApplication().getString(R.string.login_expired_page), "", AppContext.getApplication().getString(R.string.login_expired_btn), new ReloginDialogListener(this, loadingDialog, baseActivity), this.message, false, false, new ReloginCancelListener(this), new DialogViewCallback().setCloseButton(R.drawable.dialog_close_btn, new ReloginNeutralClickListener(this, loadingDialog, baseActivity)), false, false);
            }
        }
    }

    private boolean isBlockedActivity(Activity activity) {
        // The null and type checks repeat the caller's, so in practice this reduces to
        // interceptBackKey.
        return activity != null && (activity instanceof BaseActivity) && ((BaseActivity) activity).interceptBackKey();
    }
}
