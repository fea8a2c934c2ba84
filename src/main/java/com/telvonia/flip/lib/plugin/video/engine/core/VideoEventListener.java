/*
 * Receives the main-channel events that MediaEngine's engineEventHandler forwards to its one
 * stored listener. onConnectionStateChanged arrives only for state 5. uid arguments are the
 * engine's raw signed ints; negative values stand for large unsigned ids.
 */
package com.telvonia.flip.lib.plugin.video.engine.core;

import io.agora.rtc.IRtcEngineEventHandler;

public interface VideoEventListener {
    /**
     * 网络连接变化回调
     *
     * @param state 当前连接状态
     * @param reason  本次回调的状态变化原因
     */
    void onConnectionStateChanged(int state, int reason);

    void onUserJoined(int uid, int elapsed);
    void onFirstRemoteVideoDecoded(int sorfUidForCocos, int width, int height, int elapsed);
    void onUserMuteAudio(int uid, boolean muted);
    void onJoinChannelSuccess(String channel, int uid, int elapsed);
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
    void onUserOffline(int sorfUidForCocos, int reason);
}
