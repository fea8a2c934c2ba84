/*
 * Audio recorder handed to the evaluation SDK that captures no audio itself. start and stop only
 * forward to the listener the SDK registers, which the engine stores. Audio reaches that listener
 * through SpeechEvaluateEngine.feedAudio.
 */
package com.baidu.homework.livecommon.voice.evaluate;

import com.dradenor.evaluate.recorder.IAudioRecorder;
import com.dradenor.evaluate.recorder.OnRecordStatusListener;

class EvaluateAudioRecorder implements IAudioRecorder {

    final SpeechEvaluateEngine engine;

    EvaluateAudioRecorder(SpeechEvaluateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void start() {
        if (engine.recordStatusListener != null) {
            engine.recordStatusListener.onStart();
        }
    }

    @Override
    public void stop() {
        if (engine.recordStatusListener != null) {
            engine.recordStatusListener.onStop();
        }
    }

    @Override
    public boolean isRecording() {
        // Always reports not recording and zero volume, because no audio is captured here.
        return false;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public void setOnRecordStatusListener(OnRecordStatusListener listener) {
        // Stored on the engine, so feedAudio and destroy can reach the SDK's listener.
        engine.recordStatusListener = listener;
    }
}
