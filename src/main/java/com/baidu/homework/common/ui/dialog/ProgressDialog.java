/*
 * Progress dialog on top of the shared AlertDialog with two layouts: style 1 shows a
 * "progress/max" count and a bold percentage refreshed through a Handler, and any other style
 * shows a message line. Setters called before onCreate only store their values, with increments
 * adding up. onCreate inflates the chosen layout, replays what was stored and calls super.onCreate
 * last. A non-null progressBar marks that the views exist, so the style must be set before the
 * dialog is created.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.dradenor.lib.R;

import java.text.NumberFormat;

public class ProgressDialog extends AlertDialog {

    // 样式：1 为带进度数字和百分比的样式，其他为带文字消息的样式
    private int style = 0;
    private CharSequence message;

    public ProgressDialog(Context context) {
        this(context, R.style.common_alert_dialog_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (style == 1) {
            // Each message recomputes both texts from the bar's current state, so repeated
            // messages just redraw; e.g. progress 30 of max 120 gives "30/120" and 0.25, shown as
            // "25%".
            mProgressHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    int progress = progressBar.getProgress();
                    int max = progressBar.getMax();
                    String nf = String.format(progressNumber, progress, max);
                    progressNumberView.setText(nf);
                    double percent = (double) progress / (double) max;
                    SpannableString tmp = new SpannableString(percentFormat.format(percent));
                    tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    percentView.setText(tmp);

                }
            };

            View view = inflater.inflate(R.layout.common_alert_dialog_progress, null);
            progressBar = (ProgressBar) view.findViewById(R.id.iknow_alert_dialog_progress_bar);
            progressNumberView = (TextView) view.findViewById(R.id.iknow_alert_dialog_progress_number);
            progressNumber = "%d/%d";
            percentView = (TextView) view.findViewById(R.id.iknow_alert_dialog_progress_percent);
            percentFormat = NumberFormat.getPercentInstance();
            // No decimals, so 0.256 shows as "26%".
            percentFormat.setMaximumFractionDigits(0);

            setView(view);
        }
        else {
            View view = inflater.inflate(R.layout.common_progress_dialog, null);
            progressBar = (ProgressBar) view.findViewById(R.id.iknow_alert_dialog_progress_bar);
            messageView = (TextView) view.findViewById(R.id.iknow_alert_dialog_progress_message);
            setView(view);
        }
        // Only positive stored values are replayed, and max goes before progress so the progress
        // is not clamped at the bar's default maximum of 100; e.g. stored max 500 and progress 300
        // give 300/500.
        if (maxProgress > 0) {
            setMax(maxProgress);
        }
        if (progress > 0) {
            setProgress(progress);
        }
        if (secondaryProgress > 0) {
            setSecondaryProgress(secondaryProgress);
        }
        // Pending increments are applied after the absolute values, so setProgress(10) then
        // incrementProgressBy(5) before creation ends at 15.
        if (pendingProgressIncrement > 0) {
            incrementProgressBy(pendingProgressIncrement);
        }
        if (pendingSecondaryProgressIncrement > 0) {
            incrementSecondaryProgressBy(pendingSecondaryProgressIncrement);
        }
        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }
        if (indeterminateDrawable != null) {
            setIndeterminateDrawable(indeterminateDrawable);
        }
        // The bar now exists, so setMessage passes the message on instead of storing it again.
        if (message != null) {
            setMessage(message);
        }
        // Applied unconditionally, so a stored false is pushed to the bar too.
        setIndeterminate(indeterminate);
        // Triggers the first count and percent redraw for style 1.
        onProgressChanged();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    public void setProgress(int value) {
        // Like the other setters, this one waits for the views. Until they exist the value is
        // only stored, and onCreate replays it.
        if (progressBar != null) {
            // Once the views exist, each change goes to the bar directly and, in style 1, queues a
            // redraw of the texts.
            progressBar.setProgress(value);
            onProgressChanged();
        }
        else {
            progress = value;
        }
    }

    public void setSecondaryProgress(int secondaryProgress) {
        if (progressBar != null) {
            progressBar.setSecondaryProgress(secondaryProgress);
            onProgressChanged();
        }
        else {
            this.secondaryProgress = secondaryProgress;
        }
    }

    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            onProgressChanged();
        }
        else {
            maxProgress = max;
        }
    }

    /**
     * Before creation the calls add up, e.g. two calls with 5 leave 10 to be applied once in
     * onCreate.
     */
    public void incrementProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementProgressBy(diff);
            onProgressChanged();
        }
        else {
            pendingProgressIncrement += diff;
        }
    }

    public void incrementSecondaryProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementSecondaryProgressBy(diff);
            onProgressChanged();
        }
        else {
            pendingSecondaryProgressIncrement += diff;
        }
    }

    public void setProgressDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setProgressDrawable(d);
        }
        else {
            progressDrawable = d;
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(d);
        }
        else {
            indeterminateDrawable = d;
        }
    }


    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
        else {
            this.indeterminate = indeterminate;
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        // Style 1 shows the message through the base AlertDialog's setMessage; other styles put it
        // in their own message view.
        if (progressBar != null) {
            if (style == 1) {
                super.setMessage(message);
            }
            else {
                messageView.setText(message);
            }
        }
        else {
            this.message = message;
        }
    }

    /**
     * Read when onCreate picks the layout and by onProgressChanged and setMessage, so it only
     * changes the layout if called before creation.
     */
    public void setProgressStyle(int style) {
        this.style = style;
    }

    private void onProgressChanged() {
        // Only style 1 has a handler; other styles have no texts to refresh.
        if (style == 1) {
            mProgressHandler.sendEmptyMessage(0);
        }
    }

    private Handler mProgressHandler;
    ProgressBar progressBar;
    TextView progressNumberView;
    String progressNumber;
    TextView percentView;
    NumberFormat percentFormat;
    private TextView messageView;

    /**
     * Values stored by the setters before the views exist; zero means nothing to replay.
     */
    private int progress;
    private int secondaryProgress;
    private int maxProgress;

    private int pendingProgressIncrement;
    private int pendingSecondaryProgressIncrement;
    private boolean indeterminate;
    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;
    private boolean started;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Title and message are given before show, so the message is stored and replayed; setting
        // style 1 before show makes onCreate build the count layout.
        dialog.setProgressStyle(1);
        dialog.setCustomStyle(true);
        dialog.show();
        return dialog;
    }

}
