package com.telvonia.flip.lib.plugin.video.room.zego;

/**
 * The video codec for publishing: 0 is the default codec, 1 the alternative one.
 */
public class LiveVideoCodecManager {
    private static final LiveVideoCodecManager INSTANCE = new LiveVideoCodecManager();
    private int codecType = 0;

    public static LiveVideoCodecManager getInstance() {
        return INSTANCE;
    }

    public int getCodecType() {
        return codecType;
    }
}
