/*
 * Shows a two-button confirmation dialog on a transparent style. Taps on the sure and cancel
 * images go through one click handler, which dismisses the dialog and then notifies the registered
 * listener. Setters return the dialog so calls can be chained after construction.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.homework.lib_lessondetail.R;

public class ExerciseExitDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener cancelListener;
    private View.OnClickListener sureListener;
    private ImageView cancelView;
    private ImageView sureView;

    public ExerciseExitDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setContentView(R.layout.live_base_lesson_dialog_exit);
        // findViewById only finds views after setContentView has inflated the layout, so binding
        // must come after it.
        initViews();
    }

    private void initViews() {
        sureView = (ImageView) findViewById(R.id.sure_iv);
        sureView.setOnClickListener(this);
        cancelView = (ImageView) findViewById(R.id.cancel_iv);
        cancelView.setOnClickListener(this);
    }


    public ExerciseExitDialog setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    /**
     * This listener fires when the dialog is cancelled, as by the back key. It does not fire when
     * a button closes the dialog, because onClick calls dismiss rather than cancel.
     */
    public ExerciseExitDialog setDialogCancelListener(DialogInterface.OnCancelListener cancelListener) {
        super.setOnCancelListener(cancelListener);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_iv) {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(cancelView);
            }
        } else if (v.getId() == R.id.sure_iv) {
            dismiss();
            if (sureListener != null) {
                sureListener.onClick(sureView);
            }
        }
    }
}
