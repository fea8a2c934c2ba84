package com.telvonia.flip.lib.plugin.video.room.zego;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * The one ZegoLiveRoom of the process.
 */
public class ZegoRoomHolder {
    private static ZegoLiveRoom liveRoom;

    public static synchronized ZegoLiveRoom getLiveRoom() {
        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();
        }
        return liveRoom;
    }
}
