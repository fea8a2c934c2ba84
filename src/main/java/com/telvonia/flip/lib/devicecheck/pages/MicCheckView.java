/*
 * Runs the microphone step. Building the page starts a NoiseLevelMeter that reports to this object
 * as its AmplitudeListener and starts the wave animation, so recording begins as soon as the page
 * exists. Each reported amplitude becomes the wave's volume. A click stores the user's answer in
 * the shared controller and moves on to a new SpeakerCheckView. destroy stops the wave, then the
 * recording, then drops the views.
 */
package com.telvonia.flip.lib.devicecheck.pages;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.devicecheck.DeviceCheckController;
import com.telvonia.flip.lib.devicecheck.DeviceCheckView;
import com.telvonia.flip.lib.devicecheck.recorder.AmplitudeListener;
import com.telvonia.flip.lib.devicecheck.recorder.NoiseLevelMeter;
import com.telvonia.flip.lib.devicecheck.weight.MicPhoneLineView;

public class MicCheckView implements View.OnClickListener, AmplitudeListener, DeviceCheckView {
    private Activity activity;

    private Button lookButton;
    private Button unlookButton;

    private MicPhoneLineView micLineView;

    private NoiseLevelMeter monitor;

    private DeviceCheckController flow;

    private ViewGroup rootView;

    public MicCheckView(Activity activity, DeviceCheckController flow) {
        this.activity = activity;
        this.flow = flow;

        initView();
    }

    public void initView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.hx_device_check_microphone_layout, null);
        micLineView = (MicPhoneLineView) rootView.findViewById(R.id.hx_device_check_microphone_mic2);
        unlookButton = (Button) rootView.findViewById(R.id.hx_device_check_microphone_unlook_bt);
        lookButton = (Button) rootView.findViewById(R.id.hx_device_check_microphone_look_bt);

        unlookButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);

        // Recording starts inside initView and is stopped only in destroy, so leaving this page
        // must go through destroy.
        monitor = new NoiseLevelMeter(this);
        monitor.startRecording();
        micLineView.startWave();

        flow.setTitle("");
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void destroy() {
        if (micLineView != null) {
            micLineView.stopWave();
            micLineView = null;
        }

        // Nulling each field after stopping it makes a repeated destroy a no-op.
        if (monitor != null) {
            monitor.stopRecording();
            monitor = null;
        }
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hx_device_check_microphone_look_bt) {
            flow.setMicEnabled(true);
        } else if (v.getId() == R.id.hx_device_check_microphone_unlook_bt) {
            flow.setMicEnabled(false);
        }

        flow.switchView(new SpeakerCheckView(activity, flow));
    }

    @Override
    public void onAmplitude(float amplitude) {
        // The cast truncates toward zero, e.g. 42.9 becomes volume 42.
        this.micLineView.setVolume((int) amplitude);
    }
}
