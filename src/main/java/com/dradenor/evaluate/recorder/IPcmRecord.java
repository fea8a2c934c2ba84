/*
 * Recorder that accepts an IPcmRecorderListener for continuous PCM data.
 */
package com.dradenor.evaluate.recorder;

/**
 * 可注册pcm持续监听的录音器
 */
public interface IPcmRecord {

    void registerPcmRecordListener(IPcmRecorderListener listener);
}
