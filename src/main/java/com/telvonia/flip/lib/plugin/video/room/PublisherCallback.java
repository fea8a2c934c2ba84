/*
 * Handles publisher events for the local stream, using only quality updates to store the
 * round-trip time in LiveConstants.streamDelay; the other events do nothing, and onAuxCallback
 * supplies no aux data.
 */
package com.telvonia.flip.lib.plugin.video.room;

import android.annotation.SuppressLint;

import com.telvonia.flip.lib.util.LiveConstants;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

class PublisherCallback implements IZegoLivePublisherCallback {
    final AgoraVideoEngine engine;

    PublisherCallback(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {

    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
        if (quality != null) {
            // Only the rtt field is kept; a null quality leaves the last stored value.
            LiveConstants.streamDelay.set(quality.rtt);
        }
    }

    @Override
    public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

    }

    @Override
    public AuxData onAuxCallback(int dataLen) {
        return null;
    }

    @Override
    public void onCaptureVideoSizeChangedTo(int width, int height) {

    }

    @Override
    public void onMixStreamConfigUpdate(int stateCode, String mixStreamID, HashMap<String, Object> streamInfo) {

    }

    @Override
    public void onCaptureVideoFirstFrame() {

    }

    @Override
    public void onCaptureAudioFirstFrame() {

    }
}
