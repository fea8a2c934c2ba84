/*
 * Wraps a MediaPlayer held in player. play starts it when one is held, configurePlayer turns
 * looping off on it, and release stops and frees it.
 */
package com.baidu.homework.activity.live.lesson.detail.chapterresult;

import android.content.Context;
import android.media.MediaPlayer;

public class ResultAudioPlayer {

	private MediaPlayer player;
	private Context context;

    public ResultAudioPlayer(Context context) {
    	configurePlayer(context);
    	this.context = context;
    }
    
    private void configurePlayer(Context context) {
        if (player != null) {
            player.setLooping(false);
        }
    }

    public void play() {
    	if (player == null) {
    		configurePlayer(context);
    	}
        if (player != null) {
            player.start();
        }
    }

    public void release() {
    	if (player != null) {
    		player.stop();
    		player.release();
    		// Clearing the field makes a second release do nothing.
    		player = null;
    	}
    }
 
}
