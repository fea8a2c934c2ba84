package com.syronix.dialogs;

/**
 * Called when a button of an MDialog is clicked.
 */
public interface DialogClickListener {
    void onClick(MDialog dialog, DialogAction action);
}
