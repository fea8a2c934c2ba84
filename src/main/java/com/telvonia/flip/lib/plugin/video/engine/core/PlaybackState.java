package com.telvonia.flip.lib.plugin.video.engine.core;

import com.baidu.homework.livecommon.LiveCommon;

public class PlaybackState {
    public int index;
    private int uid;


    public String channelName;

    /**
     * Each call replaces any value given to setUid with the logged-in user's uid (getServerTime).
     */
    public int getUid() {
        uid = (int) LiveCommon.getInstance().getServerTime();
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void clearChannelName() {
        this.channelName = null;
    }

    /**
     * Package-private, so only classes in this package can create it.
     */
    PlaybackState() {
    }
}
