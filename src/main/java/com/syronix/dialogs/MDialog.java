package com.syronix.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.syronix.dialogs.internal.MButton;

import java.util.EnumMap;

/**
 * The dialog an MDialogBuilder builds: title, content or a custom view or item list, and up to
 * three action buttons.
 */
public class MDialog extends Dialog {

    final EnumMap<DialogAction, MButton> buttons = new EnumMap<>(DialogAction.class);

    MDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The button of that action; a button that was given no text is there but hidden.
     */
    public MButton getActionButton(DialogAction action) {
        return buttons.get(action);
    }
}
