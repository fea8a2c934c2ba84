package com.telvonia.flip.lib.plugin.video.engine.core;

import com.baidu.homework.livecommon.LiveCommon;

public class PlaybackState {
    public int index;
    private int position;


    public String url;

    /**
     * Each call replaces any value given to setPosition with the current server time.
     */
    public int getPosition() {
        position = (int) LiveCommon.getInstance().getServerTime();
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void clearUrl() {
        this.url = null;
    }

    /**
     * Package-private, so only classes in this package can create it.
     */
    PlaybackState() {
    }
}
