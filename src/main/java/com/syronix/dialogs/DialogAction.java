package com.syronix.dialogs;

/**
 * The three buttons of an MDialog.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
