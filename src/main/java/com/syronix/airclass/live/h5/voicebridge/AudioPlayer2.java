/*
 * Plays one audio source at a time, from the app's assets or from a path or URL, through a single
 * MediaPlayer shared by all callers. play re-attaches listeners for the given PlayAudioAction and
 * then loads asynchronously, and PlayerCallback starts playback once the player is prepared.
 * currentPath and paused let a repeated play of the same source resume after a pause instead of
 * reloading. release frees the MediaPlayer and clears the singleton, so the next getInstance
 * creates a fresh player.
 */
package com.syronix.airclass.live.h5.voicebridge;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommon;
import com.syronix.airclass.live.h5.action.PlayAudioAction;

import java.io.IOException;

public class AudioPlayer2 {
    /**
     * Created on the first getInstance and set back to null by release.
     */
    private static AudioPlayer2  instance   = null;
    /**
     * Static, while paused and currentPath belong to the instance; release nulls both so that a
     * new instance and a new MediaPlayer are built together.
     */
    private static MediaPlayer   mediaPlayer = null;
    private boolean              paused      = false;
    private String               currentPath;

    public static AudioPlayer2 getInstance() {
        if (instance == null) {
            instance = new AudioPlayer2();
        }
        return instance;
    }

    private AudioPlayer2() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * 播放
     *
     * @param inside 是否是assets中的资源
     */
    public void play(boolean inside, String url, PlayAudioAction playAudioAction) throws IOException {
        // Listeners are replaced on every call, even when only resuming, so only the most recent
        // PlayAudioAction gets events. A resume does not fire onPrepared, so it produces no
        // prepare report.
        attachListener(mediaPlayer, playAudioAction);
        if (inside) {
            // openFd runs even when the same paused asset is only resumed; the descriptor is then
            // closed without being used.
            AssetFileDescriptor fileDescriptor = LiveCommon.getApplication().getAssets().openFd(url);
            try {
                playFileDescriptor(fileDescriptor, url);
            } finally {
                // setDataSource with a descriptor leaves closing it to the caller, so it is closed
                // here once playFileDescriptor returns or throws.
                fileDescriptor.close();
            }
        } else {
            playUrl(url);
        }
    }

    /**
     * 绑定回调
     */
    private void attachListener(MediaPlayer mediaPlayer, PlayAudioAction playAudioAction) {
        if (mediaPlayer != null) {
            PlayerCallback listener = new PlayerCallback(playAudioAction);
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);
        }
    }

    /**
     * 同一地址且已暂停 --> 继续播放; 否则 --> 重新加载播放
     */
    private void playUrl(String url) throws IOException {
        if (mediaPlayer != null) {
            // Example: pausing url A and then playing A resumes at the paused point. Playing A
            // while it is still playing, or playing B, resets the player and loads from the start.
            if (!TextUtils.isEmpty(currentPath) && currentPath.equals(url) && paused) {
                paused = false;
                mediaPlayer.start();
            } else {
                paused = false;
                // reset returns the player to the idle state, which setDataSource requires
                // whatever state the player was in before.
                mediaPlayer.reset();
                // 设置数据源
                mediaPlayer.setDataSource(url);
                currentPath = url;
                // 准备播放音频
                mediaPlayer.prepareAsync();
            }
        }
    }

    private void playFileDescriptor(AssetFileDescriptor fileDescriptor, String url) throws IOException {
        if (mediaPlayer != null) {
            // Unlike playUrl, a repeated asset path that is still playing is ignored rather than
            // restarted. A finished or still-preparing track is loaded again from the start.
            if (!TextUtils.isEmpty(currentPath) && currentPath.equals(url) && (paused || mediaPlayer.isPlaying())) {
                if (paused) {
                    paused = false;
                    mediaPlayer.start();
                }
            } else {
                paused = false;
                mediaPlayer.reset();
                // assets中的资源位于安装包内，需要指定偏移和长度
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
                currentPath = url;
                mediaPlayer.prepareAsync();
            }
        }
    }

    public void pause() {
        // Only a playing player is paused. During preparation this does nothing, and
        // PlayerCallback still starts playback once the player is prepared.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }

    }

    public void release() {
        if (mediaPlayer == null) {
            return;
        }
        // stop is called only while playing; reset and release then free the native player in
        // every case.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        paused = false;
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        // Clearing instance makes getInstance build a new player. A reference obtained earlier now
        // sees a null MediaPlayer, so its play and pause start no playback.
        instance = null;
    }
}
