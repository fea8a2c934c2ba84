package com.telvonia.flip.lib.plugin.video.room.zego;

import com.telvonia.flip.lib.LiveRoomParams;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

/**
 * Keeps the room parameters and the audio/video config that AgoraVideoEngine applies to the room.
 */
public class ZegoManager {
    private static final ZegoManager INSTANCE = new ZegoManager();
    private LiveRoomParams roomParams;
    private ZegoAvConfig avConfig;

    public static ZegoManager getInstance() {
        return INSTANCE;
    }

    public void initialize(LiveRoomParams params) {
        roomParams = params;
        avConfig = new ZegoAvConfig();
        ZegoRoomHolder.getLiveRoom();
    }

    public ZegoAvConfig getAvConfig() {
        if (avConfig == null) {
            avConfig = new ZegoAvConfig();
        }
        return avConfig;
    }
}
