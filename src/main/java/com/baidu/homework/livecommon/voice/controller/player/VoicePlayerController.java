package com.baidu.homework.livecommon.voice.controller.player;

import android.media.MediaPlayer;

import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;

import java.io.File;

/**
 * 语音播放器: VoicePlayer 通过它播放、停止
 */
public interface VoicePlayerController {

    void initPlayer();

    boolean play(File file);

    void seekTo(int pos);

    MediaPlayer getPlayer();

    boolean isPlaying();

    void stop();

    void addListener(VoicePlayChangedListener listener);

    void clearListeners();
}
