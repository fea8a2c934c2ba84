package com.telvonia.flip.lib.plugin.video;

import android.view.View;

/**
 * Events the player reports upward; uid is an int in onMicChanged but a long in onUserViewAdded.
 */
public abstract interface VideoPresenterListener {

    public abstract void onCountChanged(int count);

    public abstract void onSizeChange(int iWidth, int iHeight);

    public abstract void onMicChanged(int uid, boolean audio);

    public abstract void onUserViewAdded(long uid, View view);

    public abstract void onMessage(String  message, int code);

    public abstract void onPlayingChanged(boolean isPlaying);

    public abstract void onModeChanged(int mode);

    public abstract void onStatus(int status);
}
