/*
 * Callback that receives each sampled loudness value from NoiseLevelMeter, in whole decibels.
 */
package com.telvonia.flip.lib.devicecheck.recorder;

/**
 * 录音分贝值回调
 */
public interface AmplitudeListener {
    public void onAmplitude(float value);
}
