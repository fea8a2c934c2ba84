package com.syronix.dialogs.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An action button of an MDialog.
 */
public class MButton extends TextView {
    public MButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
