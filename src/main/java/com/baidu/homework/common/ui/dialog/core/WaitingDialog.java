/*
 * Progress dialog whose static show creates, titles and shows an indeterminate spinner in one call
 * and returns it.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.Context;

/**
 * A shown spinner dialog with a title and a message.
 */
public class WaitingDialog extends android.app.ProgressDialog {

    public WaitingDialog(Context context) {
        super(context);
    }

    public static WaitingDialog show(Context context, CharSequence title, CharSequence message) {
        WaitingDialog dialog = new WaitingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Indeterminate mode keeps the spinner turning without a progress value.
        dialog.setIndeterminate(true);
        dialog.show();
        return dialog;
    }
}
