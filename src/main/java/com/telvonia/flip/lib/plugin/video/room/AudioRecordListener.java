/*
 * Feeds microphone frames from the Zego audio-record callback into the engine's audio sink. While
 * holding engine.lock, a frame is pushed only if recording is on, a sink is set and the buffer is
 * non-empty; any other frame is dropped without a log line.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;

class AudioRecordListener implements IZegoAudioRecordCallback2 {
    final AgoraVideoEngine engine;

    AudioRecordListener(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onAudioRecordCallback(byte[] pAudioData, int dataLength, int channelCount, int samplingRate, int audioFrameType) {
        synchronized (engine.lock) {
            if (engine.recording.get() && (engine.audioSink != null)) {
                if (pAudioData.length > 0) {
                    engine.logger.logWithTag("onAudioRecordCallback","audioFrameType"+audioFrameType+"  samples："+dataLength+"  channels："+channelCount+"  bitDepth："+samplingRate);
                    engine.audioSink.pushAudio(pAudioData, pAudioData.length);
                }
            }
        }
    }
}
