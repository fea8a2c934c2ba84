/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.record;

import android.media.MediaPlayer;

/** Plays a recorded file with Android's MediaPlayer, one file at a time. */
public class StreamAudioPlayer {
    public interface AudioPlayCompeletedCallback {
        void onAudioPlayCompeleted();
    }

    private static StreamAudioPlayer instance;
    private MediaPlayer player;

    public static synchronized StreamAudioPlayer getInstance() {
        if (instance == null) {
            instance = new StreamAudioPlayer();
        }
        return instance;
    }

    /** Plays path unless a file is already playing. */
    public synchronized void play(String path, AudioPlayCompeletedCallback callback) {
        if (this.player != null && this.player.isPlaying()) {
            return;
        }
        start(path, callback);
    }

    /** Stops what plays and plays path. */
    public synchronized void playWithInterrupt(String path, AudioPlayCompeletedCallback callback) {
        stopPlay();
        start(path, callback);
    }

    public synchronized void stopPlay() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    private void start(String path, final AudioPlayCompeletedCallback callback) {
        stopPlay();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                    if (callback != null) {
                        callback.onAudioPlayCompeleted();
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            this.player = mediaPlayer;
        } catch (Exception e) {
            mediaPlayer.release();
            if (callback != null) {
                callback.onAudioPlayCompeleted();
            }
        }
    }
}
