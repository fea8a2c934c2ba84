package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

/**
 * Options of an AlertDialog: whether the back key may cancel it, and the click of its cancel
 * button (the button is shown only when this is set).
 */
public class DialogConfig {
    boolean allowCancel = true;
    View.OnClickListener onCancelClickListener;
    boolean flag;

    public DialogConfig setAllowCancel(boolean allowCancel) {
        this.allowCancel = allowCancel;
        return this;
    }

    /**
     * With the flag set, a DialogViewCallback's customizeView runs on the content view once the
     * dialog is shown.
     */
    public DialogConfig setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public DialogConfig setOnCancelClickListener(View.OnClickListener listener) {
        this.onCancelClickListener = listener;
        return this;
    }
}
