/*
 * Stand-in for the Zego LiveRoom SDK (not served by any registry; a device and renderer SDK).
 * Only the members the app calls; no audio or video leaves the device.
 */
package com.zego.zegoavkit2;

import android.media.MediaPlayer;

/** Plays a local or remote media file through Android's MediaPlayer. */
public class ZegoMediaPlayer {
    private MediaPlayer player;

    public void init(int type) {
        player = new MediaPlayer();
    }

    public void start(String path, boolean repeat) {
        try {
            player.reset();
            player.setDataSource(path);
            player.setLooping(repeat);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            player.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            player.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void uninit() {
        player.release();
    }
}
