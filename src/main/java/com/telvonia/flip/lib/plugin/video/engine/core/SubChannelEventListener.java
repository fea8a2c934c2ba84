/*
 * Receives sub-channel events from MediaEngine's subEngineEventHandler, which calls only the first
 * stored implementation. onConnectionStateChanged arrives only for state 5, and stream messages
 * and stats never come here.
 */
package com.telvonia.flip.lib.plugin.video.engine.core;

import io.agora.rtc.IRtcEngineEventHandler;

public interface SubChannelEventListener {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onError(int err);

    void onUserMuteAudio(int uid, boolean muted);

    void onUserJoined(int uid, int elapsed);

    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onUserOffline(int uid, int reason);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onConnectionStateChanged(int state, int reason);
}
