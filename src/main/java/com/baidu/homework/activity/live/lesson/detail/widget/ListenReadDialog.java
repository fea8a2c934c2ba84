/*
 * Shows a score message and star rating with three controls for a listen-and-read exercise.
 * Settings come from a ListenReadDialogBuilder and are applied at construction. Clicks are passed
 * to the callback together with the tapped view. Dismiss resets both progress rings and reports
 * onDismiss. show can be called from any thread. A package-visible MediaPlayer, when present,
 * starts on a next tap and is released on completion or error once dismiss or cancel has attached
 * its listeners.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.homework.lib_lessondetail.R;

public class ListenReadDialog extends Dialog implements View.OnClickListener {
    private ListenReadCallback callback;
    private PercentCircleView standardSoundView, recordView;
    private ImageView nextView;
    private TextView resultText;
    private RatingBar ratingBar;

    MediaPlayer mediaPlayer;
    private ListenReadDialogBuilder builder;

    public ListenReadDialog(ListenReadDialogBuilder builder) {
        super(builder.context, R.style.TransparentDialog);
        this.builder = builder;
        setContentView(R.layout.live_base_lesson_dialog_listen_read);
        initialize();
    }

    /**
     * bindViews must run first, because setResult and setSelected use the views it binds.
     */
    private void initialize() {
        bindViews();
        setCancelable(builder.cancelable);
        setResult(builder.result);
        callback = builder.callback;
        nextView.setSelected(builder.selected);
    }


    private void bindViews() {
        standardSoundView = (PercentCircleView) findViewById(R.id.listen_standard_sound);
        recordView = (PercentCircleView) findViewById(R.id.listen_record);
        nextView = (ImageView) findViewById(R.id.next_question);
        resultText = (TextView) findViewById(R.id.tv_result_text);
        ratingBar = (RatingBar) findViewById(R.id.rb_result_text);

        standardSoundView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    public void setResult(int score) {
        resultText.setText(resultMessage(score));
        ratingBar.setRating(ratingFor(score));
    }

    /**
     * Maps the score to stars in bands of 20. For example, 35 falls in 21 to 40 and gives 2 stars,
     * anything above 80 gives 5, and zero or negative scores give 1.
     */
    private float ratingFor(int score) {
        float rating = 1;
        if (score <= 20) {
            rating = 1;
        } else if (score <= 40) {
            rating = 2;
        } else if (score <= 60) {
            rating = 3;
        } else if (score <= 80) {
            rating = 4;
        } else {
            rating = 5;
        }
        return rating;
    }

    /**
     * Uses the same 20-point bands as ratingFor, so the text matches the stars. For example, a
     * score of 60 gets the third message.
     */
    public static String resultMessage(int score) {
        if (score <= 20) {
            return "Fighting, 要努力啦";
        } else if (score <= 40) {
            return "Come on, 继续加油哦";
        } else if (score <= 60) {
            return "Not bad, 不错哦";
        } else if (score <= 80) {
            return "Congratulations, 棒棒哒";
        } else {
            return "Perfect, 太棒了";
        }
    }

    @Override
    public void dismiss() {
        // The rings are cleared before the callback runs. Dialog.cancel also passes through this
        // override, so onDismiss fires for close taps, cancels and direct calls alike.
        recordView.setProgress(0);
        standardSoundView.setProgress(0);
        attachPlayerListeners();
        if (callback != null) {
            callback.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
        attachPlayerListeners();
    }

    @Override
    public void onClick(View v) {
        // With no callback set, only close reacts.
        if (v.getId() == R.id.listen_standard_sound && callback != null) {
            callback.onStandardSoundClick(standardSoundView);
        } else if (v.getId() == R.id.listen_record && callback != null) {
            callback.onRecordClick(recordView);
        } else if (v.getId() == R.id.next_question && callback != null) {
            // Audio starts before the callback is told, so the callback runs with playback already
            // begun.
            playAudio();
            callback.onNextClick(nextView);
        } else if (v.getId() == R.id.close) {
            if (callback != null) {
                callback.onClose();
            }
            // onClose fires first, so a close tap delivers onClose and then onDismiss.
            dismiss();
        }
    }

    @Override
    public void show() {
        // Off the main thread, super.show is posted to the context's main looper and runs later.
        // On the main thread the dialog shows at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(builder.context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ListenReadDialog.super.show();
                }
            });
        } else {
            super.show();
        }
    }

    private void playAudio() {
        // With no player this does nothing. Looping is turned off so the clip plays only once.
        if (mediaPlayer == null)
            return;
        mediaPlayer.setLooping(false);

        //播放当前音频
        mediaPlayer.start();
    }

    /**
     * Each listener stops and releases the player and clears the field, so after completion or
     * error playAudio does nothing.
     */
    private void attachPlayerListeners() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    return false;
                }
            });
        }
    }
}
