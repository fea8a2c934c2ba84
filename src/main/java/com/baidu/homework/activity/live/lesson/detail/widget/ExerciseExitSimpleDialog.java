/*
 * Text-button version of the exit confirmation. The constructor inflates the layout, then chained
 * setters change the content text, background, close-icon visibility, cancel label and listeners.
 * Each button tap dismisses the dialog before calling its listener. Setters that look up a view by
 * id do nothing when the layout lacks that id.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.homework.lib_lessondetail.R;

public class ExerciseExitSimpleDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener cancelListener;
    private View.OnClickListener sureListener;
    private TextView cancelView;
    private TextView sureView;

    public ExerciseExitSimpleDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setContentView(R.layout.live_base_lesson_simple_dialog_exit);
        initViews();
    }

    private void initViews() {
        // In this layout the sure_iv and cancel_iv ids belong to TextViews, so these casts depend
        // on this layout and not on the image-button one.
        sureView = (TextView) findViewById(R.id.sure_iv);
        sureView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.cancel_iv);
        cancelView.setOnClickListener(this);
    }

    public ExerciseExitSimpleDialog setContentText(String content) {
        TextView view = (TextView) findViewById(R.id.content);
        if (view != null) {
            view.setText(content);
        }
        return this;
    }

    public ExerciseExitSimpleDialog setBackgroundRes(int bgRes) {
        RelativeLayout view = (RelativeLayout) findViewById(R.id.rllay_dialog_bg);
        if (view != null) {
            view.setBackgroundResource(bgRes);
        }
        return this;
    }

    /**
     * GONE is used rather than INVISIBLE, so the hidden close icon also gives up its layout space.
     */
    public ExerciseExitSimpleDialog setCloseVisible(boolean visible) {
        ImageView view = (ImageView) findViewById(R.id.close);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }


    public ExerciseExitSimpleDialog setCancelText(String text) {
        if (cancelView != null) {
            cancelView.setText(text);
        }
        return this;
    }

    public ExerciseExitSimpleDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ExerciseExitSimpleDialog setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    /**
     * This runs when the dialog is cancelled, for example by the back key. Button taps call
     * dismiss, so they never trigger it.
     */
    public ExerciseExitSimpleDialog setDialogCancelListener(DialogInterface.OnCancelListener cancelListener) {
        super.setOnCancelListener(cancelListener);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the listener, so a listener that opens another dialog does so after
        // this one is already closed.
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
