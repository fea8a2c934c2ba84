/*
 * Voice-clip playback bar that drives an external PlaybackController and mirrors a MediaPlayer's
 * position on its seek bar. A tap on the button or the surrounding layout while idle shows a
 * spinning loading icon, schedules a Timer task that every 500 ms copies the player's position
 * into the bar while the state is playing and the user isn't seeking, and calls onPlay; a tap
 * while playing calls onPause and restores the play icon, and a tap while loading does nothing.
 * setPlayState posts each change to the main thread, the only place playState is written.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.homework_livecommon.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceSeekView extends LinearLayout {

    private TextView durationText;
    /**
     * Progress is in the player's position units, since the timer writes getCurrentPosition values
     * into it.
     */
    BanSeekBar seekBar;
    /**
     * Taps here are forwarded to the play button.
     */
    RelativeLayout container;

    ImageView playButton;
    /**
     * Read on the timer thread each tick; null simply skips the tick.
     */
    MediaPlayer mediaPlayer;

    /**
     * One main-looper handler shared by all instances, so setPlayState may be called from any
     * thread, including the timer's.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final int BUTTON_STATE_DEFAULT = 0;
    public static final int BUTTON_STATE_PLAYING = 1;
    public static final int BUTTON_STATE_LOADING = 2;

    /**
     * Written only on the main thread by setPlayState's runnable but read on the timer thread as
     * well.
     */
    int playState = 0;
    private Context context;

    /**
     * Last position polled from the player, set by setSeekProgress, or copied from the bar in its
     * onStartTracking callback.
     */
    public int getPlayProgress() {
        return currentPosition;
    }

    /**
     * Posted rather than applied, so playState still holds the old value right after this returns;
     * an unknown state changes nothing.
     */
    public void setPlayState(final int state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case BUTTON_STATE_DEFAULT: {
                        playState = BUTTON_STATE_DEFAULT;
                        playButton.setImageResource(R.drawable.live_common_btn_play);
                        playButton.clearAnimation();
                        break;
                    }
                    case BUTTON_STATE_LOADING: {
                        playState = BUTTON_STATE_LOADING;
                        playButton.setImageResource(R.drawable.live_common_play_load);
                        // Built once and reused for every later loading state.
                        if (loadingAnimation == null) {
                            // One full turn about the icon's centre every 1500 ms, linear and
                            // repeating until clearAnimation.
                            loadingAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF
                                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            LinearInterpolator lir = new LinearInterpolator();
                            loadingAnimation.setInterpolator(lir);
                            loadingAnimation.setDuration(1500);
                            loadingAnimation.setRepeatCount(Animation.INFINITE);
                            loadingAnimation.setFillAfter(true);
                            loadingAnimation.setStartOffset(0);
                        }
                        playButton.startAnimation(loadingAnimation);
                        break;
                    }
                    case BUTTON_STATE_PLAYING: {
                        playButton.setImageResource(R.drawable.live_common_btn_stop);
                        playButton.clearAnimation();
                        playState = BUTTON_STATE_PLAYING;
                        break;
                    }
                }
            }
        });
    }

    /**
     * Every constructor ends in initViews, so child lookups and listeners exist however the view
     * is created.
     */
    public VoiceSeekView(Context context) {
        super(context);
        initViews(context);
    }

    public VoiceSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VoiceSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public VoiceSeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    View.OnClickListener rootClickListener;

    RotateAnimation loadingAnimation;
    Timer progressTimer;

    /**
     * Polling reads this on each tick, so it can be set or swapped while playing.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * With no controller set, button taps do nothing.
     */
    PlaybackController playbackController;
    public int currentPosition = 0;
    /**
     * True from the bar's onStopTracking callback until its next onStartTracking; while true the
     * timer leaves the bar alone.
     */
    boolean userSeeking;

    private void initViews(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.live_common_voice_view_layout, this);
        container = (RelativeLayout) findViewById(R.id.rl_layout);
        // Every play tap from the default state schedules its polling task on this one Timer, which a
        // detach ends while nothing plays; the next play tap then makes a new one.
        progressTimer = new Timer();
        seekBar = (BanSeekBar) findViewById(R.id.playSeekBar);
        seekBar.setBanTouchDown(true);
        durationText = (TextView) findViewById(R.id.arm_long);
        playButton = (ImageView) findViewById(R.id.playButton);
        rootClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere in the container acts exactly like a tap on the play button.
                playButton.performClick();
            }
        };
        container.setOnClickListener(rootClickListener);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playbackController != null) {
                    switch (playState) {
                        case BUTTON_STATE_DEFAULT: {
                            setPlayState(BUTTON_STATE_LOADING);
                            if (progressTimer == null) {
                                progressTimer = new Timer();
                            }
                            // First run after 100 ms, then every 500 ms, on the timer's own
                            // thread.
                            progressTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (!userSeeking && mediaPlayer != null && playState == BUTTON_STATE_PLAYING) {
                                        try {
                                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                                int position = mediaPlayer.getCurrentPosition();
                                                // A position of 0 leaves both currentPosition and
                                                // the bar unchanged.
                                                if (position != 0) {
                                                    currentPosition = position;
                                                    seekBar.setProgress(currentPosition);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Cancels only this task, so the timer itself keeps
                                            // running for later taps.
                                            cancel();
                                        }
                                    }
                                }
                            }, 100, 500);
                            // The controller is told after the poller is scheduled; until a
                            // PLAYING state arrives the task skips each tick.
                            playbackController.onPlay();
                            break;
                        }
                        case BUTTON_STATE_PLAYING: {
                            playbackController.onPause();
                            // Posted, so a tap arriving before it runs still sees
                            // BUTTON_STATE_PLAYING.
                            setPlayState(BUTTON_STATE_DEFAULT);
                            break;
                        }
                    }
                }
            }
        });
        seekBar.setCallback(new SeekBarChangeListener() {
            @Override
            public void onTrackingReset() {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (playbackController != null) {
                    playbackController.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTracking(SeekBar seekBar) {
                userSeeking = false;
                if (playbackController != null) {
                    currentPosition = seekBar.getProgress();
                    playbackController.onStopTracking(seekBar);
                }
            }

            @Override
            public void onStopTracking(SeekBar seekBar) {
                userSeeking = true;
                if (playbackController != null) {
                    playbackController.onStartTracking(seekBar);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While loading or playing the polling goes on, so a bar attached again still shows its
        // progress.
        if (playState == BUTTON_STATE_DEFAULT && progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    public void setPlaybackController(PlaybackController playbackController) {
        this.playbackController = playbackController;
    }

    public void setSeekProgress(int progress) {
        this.currentPosition = progress;
        // Keeps currentPosition in step with the bar so getPlayProgress returns the same value.
        seekBar.setProgress(progress);
    }

    public void setSeekMax(int max) {
        // Must be in the same units as the player positions the timer writes.
        seekBar.setMax(max);
    }

    public void setTimeText(int seconds) {
        durationText.setText(formatTime(seconds));
    }

    public void waitForLayout(final View referenceView, final int seconds) {
        // Waits for referenceView's next layout pass, then sizes this bar from its measured width.
        referenceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adjustWidth(referenceView.getWidth(), seconds);
            }
        });
    }

    /**
     * Integer width scaling: up to 10 s takes two fifths of wholeWidth, 10 to 60 s adds a linear
     * share of the rest, e.g. 500 px and 35 s give 200 + 300 * 25 / 50 = 350; 60 s or more leaves
     * the layout params untouched.
     */
    void adjustWidth(int wholeWidth, int seconds) {
        int realWidth = -1;
        if (seconds < 60) {
            if (seconds <= 10) {
                realWidth = wholeWidth * 2 / 5;
            }
            if (seconds > 10 && seconds < 60) {
                // Multiplying before dividing truncates only once; 59 s on 500 px gives 200 + 294
                // = 494.
                realWidth = wholeWidth * 2 / 5 + (wholeWidth - wholeWidth * 2 / 5) * (seconds - 10) / 50;
            }
            // Needs existing layout params, so the view must already be in a parent.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = realWidth;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
        }

    }

    /**
     * Under a minute the seconds are not padded, e.g. 5 gives 0:5; from 60 up the seconds are
     * padded to two digits, so 65 gives 1:05 and 75 gives 1:15.
     */
    private String formatTime(int time) {
        String ret;
        if (time < 60) {
            ret = "0:" + time;
        } else if (time >= 60) {
            int min = time / 60;
            int sec = time % 60;
            ret = min + ":";
            if (sec < 10) {
                ret += "0" + sec;
            } else {
                ret += sec;
            }
        } else {
            ret = time + "";
        }
        return ret;
    }
}
