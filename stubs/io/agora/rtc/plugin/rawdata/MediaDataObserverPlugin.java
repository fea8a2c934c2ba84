/*
 * Stand-in for the Agora RTC SDK 2.x/3.x (io.agora.rtc; the served 4.x has another API). A device
 * and renderer SDK: only the members the app calls. Joining and leaving report back to the event
 * handler on the main thread, as the SDK does; no audio or video leaves the device.
 */
package io.agora.rtc.plugin.rawdata;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Holds the raw-data buffers and the audio observers the pre-processing layer feeds. */
public class MediaDataObserverPlugin {
    private static final MediaDataObserverPlugin INSTANCE = new MediaDataObserverPlugin();
    public final ByteBuffer byteBufferCapture = ByteBuffer.allocateDirect(3240 * 1080);
    public final ByteBuffer byteBufferAudioRecord = ByteBuffer.allocateDirect(2048);
    public final ByteBuffer byteBufferAudioPlay = ByteBuffer.allocateDirect(2048);
    public final ByteBuffer byteBufferBeforeAudioMix = ByteBuffer.allocateDirect(2048);
    public final ByteBuffer byteBufferAudioMix = ByteBuffer.allocateDirect(2048);
    final List<MediaDataAudioObserver> audioObservers = new ArrayList<>();

    public static MediaDataObserverPlugin the() {
        return INSTANCE;
    }

    public void addAudioObserver(MediaDataAudioObserver observer) {
        if (!audioObservers.contains(observer)) {
            audioObservers.add(observer);
        }
    }

    public void saveCaptureVideoSnapshot(String path) {
    }
}
