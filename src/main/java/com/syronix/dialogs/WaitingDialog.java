package com.syronix.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with an optional message, shown while a request runs. show, showDialog and
 * create all open it at once; the caller dismisses it when the work ends.
 */
public class WaitingDialog extends Dialog {

    private WaitingDialog(Activity activity, String message) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.DKGRAY);
            text.setPadding(pad, 0, 0, 0);
            root.addView(text);
        }
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public static WaitingDialog show(Activity activity, String message) {
        WaitingDialog dialog = new WaitingDialog(activity, message);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static WaitingDialog showDialog(Activity activity, String message) {
        return show(activity, message);
    }

    public static WaitingDialog showDialog(Activity activity, String message, boolean cancelable) {
        WaitingDialog dialog = show(activity, message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static WaitingDialog create(Activity activity, String message) {
        return show(activity, message);
    }
}
