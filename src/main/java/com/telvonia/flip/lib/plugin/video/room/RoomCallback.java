/*
 * Receives room events for the engine but acts only on stream updates and custom commands, which
 * it logs. Kick-out, disconnect, reconnect, temporary break and extra-info updates have empty
 * handlers.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

class RoomCallback implements IZegoRoomCallback {
    final AgoraVideoEngine engine;

    RoomCallback(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onKickOut(int reason, String roomID) {

    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {

    }

    @Override
    public void onReconnect(int errorCode, String roomID) {

    }

    @Override
    public void onTempBroken(int errorCode, String roomID) {

    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {

    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] infos, String roomId) {
        engine.logger.debug("zego", roomId);
        // Logs each changed stream id with the update type; infos must not be null.
        for (int i = 0; i < infos.length; i++) {
            engine.logger.debug("zego-streamupdated", infos[i].streamID + " type:" + type);
        }
    }

    @Override
    public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
        engine.logger.debug("onRecvCustomCommand", String.format("fromUserId:%s,fromUserName:%s, content:%s rootId:%s", userID, userName, content, roomID));
    }
}
