/*
 * Stand-in for the Agora RTC SDK 2.x/3.x (io.agora.rtc; the served 4.x has another API). A device
 * and renderer SDK: only the members the app calls. Joining and leaving report back to the event
 * handler on the main thread, as the SDK does; no audio or video leaves the device.
 */
package io.agora.rtc.plugin.rawdata;

import java.nio.ByteBuffer;

public class MediaPreProcessing {
    static MediaDataObserverPlugin callback;

    public static void setCallback(MediaDataObserverPlugin plugin) {
        callback = plugin;
    }

    public static void setVideoCaptureByteBuffer(ByteBuffer buffer) {
    }

    public static void setAudioRecordByteBuffer(ByteBuffer buffer) {
    }

    public static void setAudioPlayByteBuffer(ByteBuffer buffer) {
    }

    public static void setBeforeAudioMixByteBuffer(ByteBuffer buffer) {
    }

    public static void setAudioMixByteBuffer(ByteBuffer buffer) {
    }
}
