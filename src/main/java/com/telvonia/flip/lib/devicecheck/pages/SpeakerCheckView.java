/*
 * Runs the speaker step. Building the page loads a looping sound, starts a NoiseLevelMeter with
 * this object as its listener, schedules playback 600 ms later and starts a frame animation on the
 * volume icon. A click stores the user's answer, switches to a new ResultCheckView and then allows
 * leaving the flow. destroy tears down the views, player, meter and animation inside one try,
 * logging any exception.
 */
package com.telvonia.flip.lib.devicecheck.pages;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.homework.common.utils.FrameAnimationDrawable;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.devicecheck.DeviceCheckController;
import com.telvonia.flip.lib.devicecheck.DeviceCheckView;
import com.telvonia.flip.lib.devicecheck.recorder.AmplitudeListener;
import com.telvonia.flip.lib.devicecheck.recorder.NoiseLevelMeter;
import com.telvonia.flip.lib.util.LiveLogger;

public class SpeakerCheckView implements View.OnClickListener, AmplitudeListener, DeviceCheckView {
    private Activity activity;

    private Button lookButton;
    private Button unlookButton;

    private ImageView volumeIcon;
    private FrameAnimationDrawable animation;

    private DeviceCheckController flow;

    /**
     * Package-visible, unlike the other fields, and null after destroy, which the delayed start
     * checks for.
     */
    MediaPlayer player;
    private NoiseLevelMeter monitor;
    private float baseVolume;

    private ViewGroup rootView;

    /**
     * Bound to the looper of the thread that builds the page, so the delayed start runs on that
     * same thread.
     */
    private Handler handler = new Handler(Looper.myLooper());

    public SpeakerCheckView(Activity activity, DeviceCheckController flow) {
        this.activity = activity;
        this.flow = flow;

        initView();
    }

    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_device_check_speaker_layout, null);
        unlookButton = rootView.findViewById(R.id.hx_device_check_speaker_unlook_bt);
        lookButton = rootView.findViewById(R.id.hx_device_check_speaker_look_bt);

        volumeIcon = rootView.findViewById(R.id.hx_device_check_start_speaker_volume);

        unlookButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);

        // MediaPlayer.create returns an already prepared player, so the delayed task can call
        // start directly.
        player = MediaPlayer.create(activity, R.raw.sound);
        player.setLooping(true);
        activity.getResources().openRawResource(R.raw.sound);

        monitor = new NoiseLevelMeter(this);
        monitor.startRecording();

        // The task runs after initView returns; if destroy has already released and nulled the
        // player by then, the null check skips the start.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null && !player.isPlaying()) {
                    player.start();
                }
            }
        }, 600);

        animation = FrameAnimationDrawable.create(activity, R.drawable.hx_devick_check_anim);
        volumeIcon.setImageDrawable(animation);
        animation.start();

        flow.setTitle("");
    }

    @Override
    public View getView() {
        return rootView;
    }


    @Override
    public void destroy() {
        // One try covers every step, so an exception stops the remaining steps and is only logged.
        try {
            if (rootView != null) {
                rootView.removeAllViews();
                rootView = null;
            }

            if (player != null) {
                // stop is called only while playing, and release follows either way.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
            if (monitor != null) {
                monitor.stopRecording();
                monitor = null;
            }

            if (animation != null) {
                animation.stop();
                animation = null;
            }
        } catch (Exception e) {
            LiveLogger.logDebug("release e [ " + Log.getStackTraceString(e) + " ]");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hx_device_check_speaker_look_bt) {
            flow.setSpeakerEnabled(true);
        } else if (v.getId() == R.id.hx_device_check_speaker_unlook_bt) {
            flow.setSpeakerEnabled(false);
        }

        flow.switchView(new ResultCheckView(activity, flow));
        // Leaving is allowed only after the last answer is given and the result page has been
        // switched in.
        flow.setExitAllowed(true);
    }

    @Override
    public void onAmplitude(float amplitude) {
        if (baseVolume == 0f) {
            baseVolume = amplitude;
        }

        int maxAmp = 100;
        int curAmp = (int) ((amplitude - baseVolume) / (maxAmp * 1.0f - baseVolume) * 100);

    }
}
