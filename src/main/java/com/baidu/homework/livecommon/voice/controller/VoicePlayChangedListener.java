/*
 * Callbacks for voice playback events: preparation, completion, audio focus loss, errors with a
 * reason, and speaker/earpiece status changes.
 */
package com.baidu.homework.livecommon.voice.controller;

public interface VoicePlayChangedListener {

    public enum ErrorType {
        FILE_NOT_EXIST, IS_PLAYING, TOO_FREQUENCY, OTHER;
    }

    public void onPrepared();

    public void onComplete();

    public void onFocusLost();

    public void onPlayError(ErrorType once);

    public void onStatusChanged(int status);
}
