package com.syronix.dialogs;

/**
 * A button click handler, as DialogClickListener.
 */
public interface ButtonCallback extends DialogClickListener {
}
