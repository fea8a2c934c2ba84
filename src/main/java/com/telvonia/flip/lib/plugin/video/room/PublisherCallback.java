package com.telvonia.flip.lib.plugin.video.room;

import android.annotation.SuppressLint;

import com.telvonia.flip.lib.util.LiveConstants;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

/**
 * Only publish quality is used. The other callbacks are empty on purpose.
 */
class PublisherCallback implements IZegoLivePublisherCallback {
    final AgoraVideoEngine engine;

    PublisherCallback(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onPublishStateUpdate(int i, String s, HashMap<String, Object> hashMap) {

    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {
        if (zegoPublishStreamQuality != null) {
            // The publish round-trip time is shared through LiveConstants.streamDelay. A null
            // quality keeps the last value.
            LiveConstants.streamDelay.set(zegoPublishStreamQuality.rtt);
        }
    }

    @Override
    public void onJoinLiveRequest(int i, String s, String s1, String s2) {

    }

    @Override
    public AuxData onAuxCallback(int i) {
        // Returning null supplies no aux audio.
        return null;
    }

    @Override
    public void onCaptureVideoSizeChangedTo(int i, int i1) {

    }

    @Override
    public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onCaptureVideoFirstFrame() {

    }

    @Override
    public void onCaptureAudioFirstFrame() {

    }
}
