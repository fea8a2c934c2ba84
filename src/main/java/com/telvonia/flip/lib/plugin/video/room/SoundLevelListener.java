/*
 * Reports the local capture sound level from Zego to the engine's volumeListener; the per-stream
 * levels in onSoundLevelUpdate are ignored.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveLogger;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;

class SoundLevelListener implements IZegoSoundLevelCallback {
    final AgoraVideoEngine engine;

    SoundLevelListener(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {

    }

    /**
     * 推流的采集音量
     */
    @Override
    public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {
        // Reports only while a volume listener is set and LiveConstants.counter is positive;
        // outside that nothing is logged either.
        if ((engine.volumeListener != null) && (LiveConstants.counter.get() > 0)) {
            if (zegoSoundLevelInfo != null) {
                // The cast drops the fractional part of the level, e.g. 37.9 is reported as 37.
                engine.volumeListener.onCountChanged((int) zegoSoundLevelInfo.soundLevel);
                LiveLogger.logThrottled("Zego volume..." + zegoSoundLevelInfo.soundLevel);
            } else {
                // A null info is only logged and the listener is not called.
                LiveLogger.logThrottled("Zego volume soundinfo is null");
            }
        }
    }
}
