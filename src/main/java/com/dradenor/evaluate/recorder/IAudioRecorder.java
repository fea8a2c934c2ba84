/*
 * Recorder contract: start can throw IOException, progress goes to an OnRecordStatusListener, and
 * volume can be polled.
 */
package com.dradenor.evaluate.recorder;

import java.io.IOException;

public interface IAudioRecorder {

    void start() throws IOException;

    void stop();

    boolean isRecording();

    int getVolume();

    void setOnRecordStatusListener(OnRecordStatusListener listener);
}
