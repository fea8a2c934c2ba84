/*
 * Stand-in for the Agora RTC SDK 2.x/3.x (io.agora.rtc; the served 4.x has another API). A device
 * and renderer SDK: only the members the app calls. Joining and leaving report back to the event
 * handler on the main thread, as the SDK does; no audio or video leaves the device.
 */
package io.agora.rtc.plugin.rawdata;

public interface MediaDataAudioObserver {
    void onRecordAudioFrame(byte[] data, int audioFrameType, int samples, int bytesPerSample, int channels, int samplesPerSec, long renderTimeMs, int bufferLength);

    void onPlaybackAudioFrame(byte[] data, int audioFrameType, int samples, int bytesPerSample, int channels, int samplesPerSec, long renderTimeMs, int bufferLength);

    void onPlaybackAudioFrameBeforeMixing(int uid, byte[] data, int audioFrameType, int samples, int bytesPerSample, int channels, int samplesPerSec, long renderTimeMs, int bufferLength);

    void onMixedAudioFrame(byte[] data, int audioFrameType, int samples, int bytesPerSample, int channels, int samplesPerSec, long renderTimeMs, int bufferLength);
}
