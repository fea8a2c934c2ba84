package com.syronix.dialogs;

import android.content.Context;

/**
 * The MDialogBuilder under its short name.
 */
public class DialogBuilder extends MDialogBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
