/*
 * Extends the platform AlertDialog with the behaviour its fields configure. The back key is
 * swallowed when config.allowCancel is false. A touch-down outside the decor view dismisses the
 * dialog when touchOutsideDismiss is set. The DialogHost calls add confirm, close and cancel
 * handlers, and a padding that apply later sets on the content. AlertDialogBuilder creates the
 * dialog and replaces config with its own before showing it.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dradenor.lib.R;

/**
 * The app's alert dialog (see AlertDialogBuilder). With the config's allowCancel off, the back
 * key does not cancel it. A touch outside it dismisses it where touchOutsideDismiss is on, and
 * then also finishes its activity where touchOutsideFinishActivity is on. As a DialogHost it takes
 * a DialogBuilder's close and confirm buttons (a close button also dismisses the dialog), its cancel
 * click and its padding around the content.
 */
public class AlertDialog extends android.app.AlertDialog implements DialogHost {
    /**
     * This is the default config until a builder assigns its own. onKeyDown reads allowCancel from
     * whichever config is current.
     */
    DialogConfig config = new DialogConfig();
    View.OnClickListener cancelClickListener;
    int padding;
    boolean customStyle;
    boolean touchOutsideDismiss;
    boolean touchOutsideFinishActivity;

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCustomStyle(boolean customStyle) {
        this.customStyle = customStyle;
    }

    public void setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
    }

    public void setTouchOutsideFinishActivity(boolean touchOutsideFinishActivity) {
        this.touchOutsideFinishActivity = touchOutsideFinishActivity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog stays open. Every other key goes to
        // the platform.
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.config.allowCancel) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The window may be null. The decor then stays null and the outside test is skipped.
        View decor = this.getWindow() == null ? null : this.getWindow().getDecorView();
        // Outside means left of or above the decor's origin, or past its width or height. For
        // example, with a 600×400 decor, a tap at (650, 100) dismisses the dialog. Only
        // ACTION_DOWN counts.
        if (this.touchOutsideDismiss && event.getAction() == MotionEvent.ACTION_DOWN && decor != null
                && (event.getX() < 0 || event.getY() < 0 || event.getX() > decor.getWidth() || event.getY() > decor.getHeight())) {
            this.dismiss();
            Context context = this.getContext();
            // The owner activity is finished when one is set; otherwise the context is finished if
            // it is an Activity. When neither applies, the dialog closes and nothing is finished.
            if (this.touchOutsideFinishActivity && this.getOwnerActivity() != null) {
                this.getOwnerActivity().finish();
            } else if (this.touchOutsideFinishActivity && context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCancelListener(final View.OnClickListener listener) {
        // Any platform cancel of the dialog is routed to the listener with a null view. A null
        // listener leaves an earlier cancel listener in place.
        this.cancelClickListener = listener;
        if (listener != null) {
            this.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onClick(null);
                }
            });
        }
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void setConfirmButton(int resId, final View.OnClickListener listener) {
        // resId only decides whether the positive button is added. Its label is always the app's
        // common_dialog_confirm string, and the listener receives a null view.
        if (resId != 0) {
            this.setButton(BUTTON_POSITIVE, this.getContext().getText(R.string.common_dialog_confirm), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                }
            });
        }
    }

    @Override
    public void setCloseButton(int resId, final View.OnClickListener listener) {
        if (resId != 0) {
            // The close button takes the neutral slot, which AlertDialogBuilder's cancel button
            // also uses, so whichever is set last wins. Its label is always common_dialog_close.
            this.setButton(BUTTON_NEUTRAL, this.getContext().getText(R.string.common_dialog_close), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before the listener runs.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(null);
                    }
                }
            });
        }
    }

    @Override
    public void apply() {
        View content = this.findViewById(android.R.id.content);
        // A padding of 0 or less, or no content view, leaves the padding unchanged. Otherwise the
        // same value goes on all four sides.
        if (content != null && this.padding > 0) {
            content.setPadding(this.padding, this.padding, this.padding, this.padding);
        }
    }
}
