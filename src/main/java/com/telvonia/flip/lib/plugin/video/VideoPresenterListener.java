package com.telvonia.flip.lib.plugin.video;

import android.view.View;

/**
 * Events the player reports upward; uid is an int in onUserMuteAudio but a long in onUserViewAdded.
 */
public abstract interface VideoPresenterListener {

    public abstract void onLocalVolume(int volume);

    public abstract void onConnectionStateChanged(int state, int reason);

    public abstract void onUserMuteAudio(int uid, boolean muted);

    public abstract void onUserViewAdded(long uid, View view);

    public abstract void onSubChannelJoined(String channel, int uid);

    public abstract void onPlayingChanged(boolean isPlaying);

    public abstract void onUserOffline(int uid);

    public abstract void onStatus(int status);
}
