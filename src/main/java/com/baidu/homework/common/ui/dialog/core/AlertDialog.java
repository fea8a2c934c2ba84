package com.baidu.homework.common.ui.dialog.core;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The app's alert dialog (see AlertDialogBuilder). With the config's allowCancel off, the back
 * key does not cancel it. A touch outside it dismisses it where touchOutsideDismiss is on, and
 * then also finishes its activity where touchOutsideFinishActivity is on.
 */
public class AlertDialog extends android.app.AlertDialog {
    DialogConfig config = new DialogConfig();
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
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.config.allowCancel) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View decor = this.getWindow() == null ? null : this.getWindow().getDecorView();
        if (this.touchOutsideDismiss && event.getAction() == MotionEvent.ACTION_DOWN && decor != null
                && (event.getX() < 0 || event.getY() < 0 || event.getX() > decor.getWidth() || event.getY() > decor.getHeight())) {
            this.dismiss();
            Context context = this.getContext();
            if (this.touchOutsideFinishActivity && this.getOwnerActivity() != null) {
                this.getOwnerActivity().finish();
            } else if (this.touchOutsideFinishActivity && context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
